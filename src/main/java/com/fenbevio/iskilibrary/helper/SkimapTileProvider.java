package com.fenbevio.iskilibrary.helper;

import android.content.res.AssetManager;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * The tiles of a ski map from the app's assets, as NAME/ZOOM/X/Y.png; past the deepest zoom level,
 * or where the map has no tile, there is none.
 */
public class SkimapTileProvider implements TileProvider {

    private static final int TILE_SIZE = 256;
    private final AssetManager assetManager;
    private final String name;
    private final int zoomMax;

    public SkimapTileProvider(AssetManager assetManager, String name, int zoomMax) {
        this.assetManager = assetManager;
        this.name = name;
        this.zoomMax = zoomMax;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        if (zoom > zoomMax)
            return NO_TILE;
        try (InputStream inputStream = assetManager.open(name + "/" + zoom + "/" + x + "/" + y + ".png")) {
            return new Tile(TILE_SIZE, TILE_SIZE, HelperModule.readAll(inputStream));
        } catch (IOException e) {
            return NO_TILE;
        }
    }
}
