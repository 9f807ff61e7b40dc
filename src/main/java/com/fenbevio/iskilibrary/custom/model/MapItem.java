/*
 * Describes one map marker parsed from JSON: location, marker image and label, title, subtitle and
 * addon labels, ids, keywords, favorite data and the actions tied to it. Its two dispatch getters
 * treat an action without a type as absent. The tag field is transient, so it is set only at
 * runtime through setTag.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.DataFavorite;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.Location;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

public class MapItem {
    private Location location;
    private Image imageMarker;
    private Label labelMarker;
    private String[] keywords;
    private String listId;
    private String itemId;
    private String itemType;
    private Dispatch dispatch;
    private NavigationDispatch navigationDispatch;
    private DataFavorite dataIsFavorite;
    private DataFavorite dataNotFavorite;
    private Label labelTitle;
    private Label labelSubtitle;
    private Label labelAddon;
    private transient String tag;

    public Dispatch getDispatch() {
        // A dispatch without a type counts as no dispatch. The field is cleared, so this call and
        // every later one return null, and callers need only a null check.
        if ( dispatch != null && dispatch.getType() == null )
            dispatch = null;

        return dispatch;
    }

    public NavigationDispatch getNavigationDispatch() {
        // Same rule as getDispatch: a typeless navigation dispatch is dropped for good.
        if ( navigationDispatch != null && navigationDispatch.getType() == null )
            navigationDispatch = null;

        return navigationDispatch;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType( String itemType ) {
        this.itemType = itemType;
    }

    public Location getLocation() {
        return location;
    }

    public Image getImageMarker() {
        return imageMarker;
    }

    public Label getLabelMarker() {
        return labelMarker;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public String getListId() {
        return listId;
    }

    public String getItemId() {
        return itemId;
    }

    public DataFavorite getDataIsFavorite() {
        return dataIsFavorite;
    }

    public DataFavorite getDataNotFavorite() {
        return dataNotFavorite;
    }

    public Label getLabelTitle() {
        return labelTitle;
    }

    public Label getLabelSubtitle() {
        return labelSubtitle;
    }

    public Label getLabelAddon() {
        return labelAddon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
