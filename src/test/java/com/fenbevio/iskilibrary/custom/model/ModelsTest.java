package com.fenbevio.iskilibrary.custom.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.pushnotificationcenter.ItemPushNotification;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    private static final String SCREEN = "{"
            + "\"configuration\":{\"search\":true,\"searchUrl\":\"http://127.0.0.1/search\","
            + "  \"navigation\":{\"badges\":[{\"position\":\"bottomLeft\"},{}]},"
            + "  \"p2pSubmitButton\":{\"navigationDispatch\":{\"type\":\"other\"}}},"
            + "\"structure\":{"
            + "  \"navigationBar\":{\"labelScreenTitle\":{\"text\":\"Lifts\"},\"backgroundColor\":\"#ff0000\"},"
            + "  \"toolBarBottom\":{\"selectedColor\":\"#00ff00\",\"items\":[{\"buttons\":[{},{}]},{\"flexibleSpace\":{}}]},"
            + "  \"list\":{\"separator\":{\"style\":\"none\"},\"backgroundColor\":\"#0000ff\"}}}";

    private final Gson gson = new Gson();

    @Test
    public void screenJsonIsReadIntoCustomModel() {
        CustomModel model = gson.fromJson(SCREEN, CustomModel.class);

        Configuration configuration = model.getConfiguration();
        assertEquals(true, configuration.getSearch());
        assertEquals("http://127.0.0.1/search", configuration.getSearchUrl());
        // The p2p submit button always dispatches "p2pSubmit", whatever the data said.
        assertEquals("p2pSubmit", configuration.getP2pSubmitButton().getNavigationDispatch().getType());
        java.util.List<Button> badges = configuration.getNavigation().getBadges();
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, badges.get(0).getPosition());
        assertEquals(Gravity.TOP | Gravity.RIGHT, badges.get(1).getPosition());

        Structure structure = model.getStructure();
        assertEquals("Lifts", structure.getNavigationBar().getLabelScreenTitle().getText());
        assertEquals(Color.RED, structure.getNavigationBar().getBackgroundColor());
        ToolBar toolBar = structure.getToolBarBottom();
        assertEquals(Color.GREEN, toolBar.getSelectedColor());
        assertEquals(0, toolBar.getBackgroundColor());
        assertEquals(2, toolBar.getItems().get(0).getSize());
        assertEquals(0, toolBar.getItems().get(1).getSize());
        assertEquals("none", structure.getList().getSeparator().getStyle());
        assertEquals(Color.BLUE, structure.getList().getBackgroundColor());
        // Items are transient: the view model reads each by its type.
        assertNull(structure.getList().getItems());
    }

    @Test
    public void itemsOfSeveralTypesAreReadAndNamedByTheirClass() {
        ItemText text = gson.fromJson("{\"textMain\":{\"text\":\"Open\",\"alignment\":\"right\",\"color\":\"#00000000\"},"
                + "\"dispatch\":{\"url\":\"u\"},\"height\":10}", ItemText.class);
        assertEquals("text", text.getItemType());
        assertEquals("Open", text.getTextMain().getText());
        assertEquals(Gravity.RIGHT, text.getTextMain().getAlignment());
        // Fully transparent is stored as almost transparent, so 0 keeps meaning "not computed".
        assertEquals(0x00000001, text.getTextMain().getColor());
        // A dispatch without a type is dropped.
        assertNull(text.getDispatch());
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(Math.round(10 * density), text.getHeight());

        ItemChecklistCounter counter = gson.fromJson("{\"viewType\":\"checklistCounter\",\"listId\":\"l1\","
                + "\"totalNumberOfItems\":4,\"backgroundColorComplete\":\"#00ff00\"}", ItemChecklistCounter.class);
        assertEquals("checklistCounter", counter.getItemType());
        counter.incrementNumberOfCheckedItems();
        counter.incrementNumberOfCheckedItems();
        counter.decrementNumberOfCheckedItems();
        assertEquals(1, counter.getNumberOfCheckedItems());
        assertEquals(Color.GREEN, counter.getBackgroundColorComplete());

        ItemMultiline multiline = gson.fromJson("{\"subtype\":\"unit\",\"lines\":[{\"text\":\"a\"},{\"textStart\":\"s\"}]}", ItemMultiline.class);
        assertEquals("unit", multiline.getItemType());
        assertEquals("s", multiline.getLines().get(1).getText());

        ItemTrackListContainer container = gson.fromJson("{\"labelLeft\":{\"text\":\"L\"},\"items\":[{\"labelCenter\":{\"text\":\"C\"}}]}",
                ItemTrackListContainer.class);
        assertEquals("trackListContainer", container.getItemType());
        assertEquals("C", container.getItems().get(0).getLabelCenter().getText());
    }

    @Test
    public void sortValuesAndDistance() {
        Item item = gson.fromJson("{\"sortKeys\":{\"name\":\"B\"}}", Item.class);
        assertEquals("B", item.getSortValue("name"));
        assertNull(item.getSortValue("missing"));
        assertNull(item.getSortValue("Distance"));
        item.setDistance(12.5);
        assertEquals(12.5, item.getSortValue("DISTANCE"));
    }

    @Test
    public void pushNotificationIsReadAndItsDeleteButtonToggles() {
        ItemPushNotification notification = gson.fromJson("{\"message\":\"Lift 3 open\",\"timestamp\":0,"
                + "\"dispatch\":{\"type\":\"custom\",\"url\":\"x\"}}", ItemPushNotification.class);
        assertEquals("Lift 3 open", notification.getMessage());
        assertNotNull(notification.getDispatch());
        assertEquals(View.GONE, notification.getErrorButtonVisibility().get());
        notification.setErrorButtonVisibility();
        assertEquals(View.VISIBLE, notification.getErrorButtonVisibility().get());
        notification.setErrorButtonVisibility();
        assertEquals(View.GONE, notification.getErrorButtonVisibility().get());
    }
}
