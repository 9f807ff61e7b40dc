/*
 * Runs the map features that need no GoogleMap object: a ski map screen loads and falls into its
 * error state, and the ski map info is read from the "demo" assets. It also checks that the tile
 * provider serves tiles from those assets, that the ski map search adapter filters by keyword and
 * reports a tap, and that the route search parameters serialize to JSON. The first test uses
 * StandIn only for the screen load; the remaining checks call the model and helper classes
 * directly with the application context.
 */
package com.fenbevio.iskilibrary.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.fenbevio.iskilibrary.StandIn;
import com.fenbevio.iskilibrary.custom.model.MapItem;
import com.fenbevio.iskilibrary.custom.model.P2pParameters;
import com.fenbevio.iskilibrary.custom.model.P2pStartFinishParameter;
import com.fenbevio.iskilibrary.custom.model.SkimapInfo;
import com.fenbevio.iskilibrary.custom.model.SkimapSearchItem;
import com.fenbevio.iskilibrary.custom.view.CustomActivity;
import com.fenbevio.iskilibrary.custom.view.LinearLayoutManagerCustom;
import com.fenbevio.iskilibrary.custom.view.ListAdapterSkimapSearch;
import com.fenbevio.iskilibrary.custom.viewmodel.SkimapSearchOnClickListener;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.helper.LocationModule;
import com.fenbevio.iskilibrary.helper.SkimapTileProvider;
import com.fenbevio.iskilibrary.model.Location;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fenbevio.iskiusa.R;

/**
 * Maps: Play services draws no map here (getMapAsync never answers), so these run the parts that
 * need no GoogleMap: a ski map screen loads, the ski map's info and tiles come from the app's
 * assets, the search index filters, and the route search's parameters are built.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * The application context, used both to start the activity and to read the app's assets.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aSkiMapScreenLoadsAndItsInfoAndTilesComeFromTheAssets() throws Exception {
        try (StandIn standIn = new StandIn(0)) {
            // Without the GoogleMap the ski map is not set up, and the screen ends in its error
            // state, as a ski map screen without a map does.
            android.content.Intent intent = new android.content.Intent(context, CustomActivity.class).putExtra("url", standIn.base + "/skimap.json");
            CustomActivity activity = Robolectric.buildActivity(CustomActivity.class, intent).setup().get();
            assertTrue(StandIn.await(() -> StandIn.texts(activity).contains(context.getString(R.string.dataCouldNotBeLoaded))));
            // StandIn records each request as "METHOD path", which shows the screen fetched its
            // content before falling into the error state.
            assertTrue(standIn.requests.contains("GET /skimap.json"));
        }
        // This part runs after the try block: it needs only the assets, not the served content.
        // The info is parsed by Gson from "demo/skimap_info.json", giving width 2048, max latitude
        // 47.5 and x 512 for the first user location mapping.
        SkimapInfo info = new Gson().fromJson(HelperModule.getFileContent("demo/skimap_info.json", context), SkimapInfo.class);
        assertEquals(2048, info.getGeneralInfo().getWidth());
        assertEquals(47.5, info.getGeneralInfo().getCoveredArea().getMaxLatitude(), 0);
        assertEquals(512, info.getUserLocationMapping().get(0).getX(), 0);

        // The provider reads tiles from the "demo" asset folder, bounded by the info's zoomMax.
        // Tile (0, 0) at zoom 0 is 256 pixels wide with non-empty data.
        SkimapTileProvider tiles = new SkimapTileProvider(context.getAssets(), "demo", info.getGeneralInfo().getZoomMax());
        Tile tile = tiles.getTile(0, 0, 0);
        assertEquals(256, tile.width);
        assertTrue(tile.data.length > 0);
        // Both the tile (0, 0) at zoom 1 and the tile (5, 5) at zoom 0 come back as
        // TileProvider.NO_TILE. assertSame checks identity with that shared constant, not merely
        // an empty tile.
        assertSame(TileProvider.NO_TILE, tiles.getTile(0, 0, 1));
        assertSame(TileProvider.NO_TILE, tiles.getTile(5, 5, 0));
    }

    @Test
    public void theSkiMapSearchFindsKeywordsAndReportsTheTap() throws Exception {
        // The map items carry only keywords; the search items pair a display text with the map
        // item they stand for.
        MapItem gondola = new Gson().fromJson("{\"keywords\":[\"Gondola\"]}", MapItem.class);
        MapItem chair = new Gson().fromJson("{\"keywords\":[\"Chair 2\"]}", MapItem.class);
        List<SkimapSearchItem> tapped = new ArrayList<>();
        ListAdapterSkimapSearch adapter = new ListAdapterSkimapSearch(Arrays.asList(
                new SkimapSearchItem("Gondola", gondola), new SkimapSearchItem("Chair 2", chair)), tapped::add);
        // The adapter shows nothing until a filter has run, even though it holds two items.
        assertEquals(0, adapter.getItemCount());
        // Filtering publishes its result later, hence the await. "gon" matches "Gondola" despite
        // the capital letter and does not match "Chair 2", leaving one item.
        adapter.getFilter().filter("gon");
        assertTrue(StandIn.await(() -> adapter.getItemCount() == 1));

        // View holders exist only after a layout pass. Measuring and then laying the RecyclerView
        // out at 480 by 800 gives position 0 a holder whose itemView can be clicked.
        RecyclerView recyclerView = new RecyclerView(Robolectric.setupActivity(android.support.v7.app.AppCompatActivity.class));
        recyclerView.setLayoutManager(new LinearLayoutManagerCustom(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 800);
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click hands the SkimapSearchItem to the listener, here tapped::add. Its map item is
        // the very gondola instance passed in.
        assertSame(gondola, tapped.get(0).getMapItem());
    }

    @Test
    public void theRouteSearchGetsItsStartAndFinish() {
        Location start = new Location();
        start.setLatitude(47.1);
        start.setLongitude(13.2);
        Location finish = new Location();
        finish.setLatitude(47.3);
        finish.setLongitude(13.4);
        // The start has a null name and id. Gson leaves out null fields by default, so "p2pStart"
        // holds only "location". x and y are never set and serialize as 0.0 in both locations.
        String json = new Gson().toJson(new P2pParameters(new P2pStartFinishParameter(null, null, start),
                new P2pStartFinishParameter("Summit", "lift-3", finish)));
        assertEquals("{\"p2pStart\":{\"location\":{\"latitude\":47.1,\"longitude\":13.2,\"x\":0.0,\"y\":0.0}},"
                + "\"p2pFinish\":{\"name\":\"Summit\",\"id\":\"lift-3\",\"location\":{\"latitude\":47.3,\"longitude\":13.4,\"x\":0.0,\"y\":0.0}}}", json);

        // With 100 around 47.0, 11.0, the north-south span of the bounds measures 200 m within 1
        // m, that is 100 m on each side. The centre itself lies inside.
        LatLngBounds bounds = LocationModule.calculateBounds(new LatLng(47.0, 11.0), 100);
        assertEquals(200, com.google.maps.android.SphericalUtil.computeDistanceBetween(
                new LatLng(bounds.southwest.latitude, 11.0), new LatLng(bounds.northeast.latitude, 11.0)), 1);
        assertTrue(bounds.contains(new LatLng(47.0, 11.0)));
    }
}
