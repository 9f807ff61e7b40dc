/*
 * Parses JSON with plain Gson into the custom screen models and checks the values the models
 * derive rather than store as given. These are gravity flags from position and alignment names,
 * colors from hex strings, pixel heights from dp, item sizes and item type names. The Robolectric
 * runner supplies Android's Color, Gravity and display metrics; the JSON is in memory only.
 */
package com.fenbevio.iskilibrary.custom.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;

import com.fenbevio.iskilibrary.model.Button;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Holds the cases where models replace or fill in data: a badge with no position, a p2p submit
     * button whose dispatch says "other", and a tool bar with no background color whose items are
     * a two-button group and a flexible space.
     */
    private static final String SCREEN = "{"
            + "\"configuration\":{\"navigation\":{\"badges\":[{\"position\":\"bottomLeft\"},{}]},"
            + "  \"p2pSubmitButton\":{\"navigationDispatch\":{\"type\":\"other\"}}},"
            + "\"structure\":{"
            + "  \"navigationBar\":{\"backgroundColor\":\"#ff0000\"},"
            + "  \"toolBarBottom\":{\"items\":[{\"buttons\":[{},{}]},{\"flexibleSpace\":{}}]}}}";

    private final Gson gson = new Gson();

    @Test
    public void screenJsonIsReadIntoCustomModel() {
        CustomModel model = gson.fromJson(SCREEN, CustomModel.class);

        Configuration configuration = model.getConfiguration();
        // The p2p submit button always dispatches "p2pSubmit", whatever the data said.
        assertEquals("p2pSubmit", configuration.getP2pSubmitButton().getNavigationDispatch().getType());
        java.util.List<Button> badges = configuration.getNavigation().getBadges();
        // bottomLeft becomes the two Gravity flags combined.
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, badges.get(0).getPosition());
        // The badge with no position falls back to top right.
        assertEquals(Gravity.TOP | Gravity.RIGHT, badges.get(1).getPosition());

        Structure structure = model.getStructure();
        assertEquals(Color.RED, structure.getNavigationBar().getBackgroundColor());
        ToolBar toolBar = structure.getToolBarBottom();
        // An unset color reads as 0.
        assertEquals(0, toolBar.getBackgroundColor());
        // An item's size is its button count, so the flexible space counts 0.
        assertEquals(2, toolBar.getItems().get(0).getSize());
        assertEquals(0, toolBar.getItems().get(1).getSize());
    }

    @Test
    public void itemsOfSeveralTypesAreReadAndNamedByTheirClass() {
        ItemText text = gson.fromJson("{\"textMain\":{\"text\":\"Open\",\"alignment\":\"right\",\"color\":\"#00000000\"},"
                + "\"dispatch\":{\"url\":\"u\"},\"height\":10}", ItemText.class);
        // The type name comes from the class itself, since this JSON has no viewType.
        assertEquals("text", text.getItemType());
        assertEquals(Gravity.RIGHT, text.getTextMain().getAlignment());
        // Fully transparent is stored as almost transparent, so 0 keeps meaning "not computed".
        assertEquals(0x00000001, text.getTextMain().getColor());
        // A dispatch without a type is dropped.
        assertNull(text.getDispatch());
        float density = Resources.getSystem().getDisplayMetrics().density;
        // The height is read as dp and converted to pixels with the system density, rounded; at
        // density 2.0, 10 would become 20.
        assertEquals(Math.round(10 * density), text.getHeight());

        ItemChecklistCounter counter = gson.fromJson("{\"viewType\":\"checklistCounter\",\"backgroundColorComplete\":\"#00ff00\"}",
                ItemChecklistCounter.class);
        assertEquals("checklistCounter", counter.getItemType());
        assertEquals(Color.GREEN, counter.getBackgroundColorComplete());

        // A multiline item takes its type name from subtype.
        ItemMultiline multiline = gson.fromJson("{\"subtype\":\"unit\",\"lines\":[{\"text\":\"a\"},{\"textStart\":\"s\"}]}", ItemMultiline.class);
        assertEquals("unit", multiline.getItemType());
        // A line given only textStart reports that value as its text.
        assertEquals("s", multiline.getLines().get(1).getText());

        // Even an empty object gets its type name.
        assertEquals("trackListContainer", gson.fromJson("{}", ItemTrackListContainer.class).getItemType());
    }
}
