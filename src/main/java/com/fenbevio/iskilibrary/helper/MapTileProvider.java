package com.fenbevio.iskilibrary.helper;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Map tiles from a server: the URL has {x}, {y} and {z} where the tile's column, row and zoom go.
 * A tile that can't be fetched is left out.
 */
public class MapTileProvider implements TileProvider {

    private static final int TILE_SIZE = 256;
    private final String url;

    public MapTileProvider(String url) {
        this.url = url;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        String tileUrl = url.replace("{x}", String.valueOf(x)).replace("{y}", String.valueOf(y)).replace("{z}", String.valueOf(zoom));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(tileUrl).openConnection();
            try (InputStream inputStream = connection.getInputStream()) {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                    return NO_TILE;
                return new Tile(TILE_SIZE, TILE_SIZE, HelperModule.readAll(inputStream));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return NO_TILE;
        }
    }
}
