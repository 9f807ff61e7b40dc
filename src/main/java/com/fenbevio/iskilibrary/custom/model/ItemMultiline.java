/*
 * Multi-line list row: side images, a disclosure image, text lines and a single label, plus
 * observable visibilities for error, checkmark and p2p buttons that data binding can watch. When
 * no navigation dispatch came with the item, one is built from the p2p id and location or from the
 * label. Placeholder methods rewrite each line from its original text, filling in a distance or
 * permission strings.
 */
package com.fenbevio.iskilibrary.custom.model;

import android.databinding.ObservableInt;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.Location;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import java.util.List;

public class ItemMultiline extends Item{

//	imageHandling:

    private Image imageLeft;
    public Image getImageLeft(){return imageLeft;}

    private Image imageLeftSecond;
    public Image getImageLeftSecond(){return imageLeftSecond;}
    private Image labelLeft;
    public Image getLabelLeft(){return labelLeft;}

    private Image labelLeftSecond;
    public Image getLabelLeftSecond(){return labelLeftSecond;}

    @SerializedName("imageDisclosure")
    private Image imageRight;
    public Image getImageRight(){return imageRight;}

    public void setImageRight(Image aImage) { imageRight = aImage; }

//	labelHandling:

    private List<Label> lines;
    public List<Label> getLines(){return lines;}

    public void setLines(List<Label> aLines) {
        lines = aLines;
    }

    /**
     * Start as GONE; transient, so Gson neither reads nor writes them.
     */
    private transient ObservableInt errorButtonVisibility = new ObservableInt(View.GONE);
    private transient ObservableInt checkmarkVisibility = new ObservableInt(View.GONE);
    private transient ObservableInt p2pButtonVisibility =  new ObservableInt(View.GONE);
    private String p2pId;
    private Location p2pLocation;
    /**
     * Switches to VISIBLE when the disclosure image's navigation dispatch type is p2pReload,
     * ignoring case; nothing here sets it back to GONE.
     */
    public ObservableInt getP2pButtonVisibility(){
        if(imageRight != null && imageRight.getNavigationDispatch()!=null){
            if(imageRight.getNavigationDispatch().getType().compareToIgnoreCase("p2pReload")==0) p2pButtonVisibility.set(View.VISIBLE);
            return p2pButtonVisibility;
        }
        return p2pButtonVisibility;
    }
    public ObservableInt getErrorButtonVisibility(){return errorButtonVisibility;}

    /**
     * Toggles between GONE and VISIBLE; any other value, such as INVISIBLE, becomes GONE.
     */
    public void setErrorButtonVisibility() {
        if (errorButtonVisibility.get() == View.GONE) errorButtonVisibility.set(View.VISIBLE);
        else errorButtonVisibility.set(View.GONE);
    }

    public ObservableInt getCheckmarkVisibility(){return checkmarkVisibility;}

    public void setCheckmarkVisibility(int aValue){
        checkmarkVisibility.set(aValue);
    }

    /**
     * Transient identifiers assigned in code after parsing, never read from JSON.
     */
    private transient String listId;
    public String getListId(){
        return listId;
    }
    public void setListId(String listId){
        this.listId = listId;
    }

    private transient String itemId;
    public String getItemId(){
        return itemId;
    }
    public void setItemId(String itemId){
        this.itemId = itemId;
    }

    /**
     * Falls back in order: own dispatch, then a p2pId dispatch whose id joins id and coordinates
     * with semicolons (e.g. "u1;47.2;11.4") titled by the first line's text, then a
     * p2pUserLocation dispatch titled by the label. A built dispatch is stored in the field, so
     * later calls get it from super.
     */
    public NavigationDispatch getNavigationDispatch() {
        NavigationDispatch result = super.getNavigationDispatch();
        if (result==null&&p2pId!=null&&p2pLocation!=null) {
            navigationDispatch = new NavigationDispatch();
            navigationDispatch.setType("p2pId");
            navigationDispatch.setId(p2pId + ";" + p2pLocation.getLatitude() + ";" + p2pLocation.getLongitude());
            if(lines!=null&&lines.size()>0) {
                navigationDispatch.setTitle(lines.get(0).getText());
            }
            return navigationDispatch;
        }else if(result==null&&label!=null){
            navigationDispatch = new NavigationDispatch();
            navigationDispatch.setType("p2pUserLocation");
            navigationDispatch.setTitle(label.getText());
            return navigationDispatch;
        }
        return result;
    }

    private boolean showDisclosureIndicator;
    public boolean getShowDisclosureIndicator() {
        return showDisclosureIndicator;
    }

    private Label label;
    public Label getLabel(){return label;}

    /**
     * Works from each line's original text, so earlier substitutions never stack.
     */
    public void replaceImDistance(String aDistance) {
        if (lines == null) return;
        for (int i=0; i<lines.size(); i++) {
            Label line = lines.get(i);
            String text = line.getTextOriginal();
            if (text!=null) {
                line.setText(text.replaceAll("IM_DISTANCE", aDistance));
            }
        }
    }

    /**
     * aPermissions must hold five strings in the order GPS, camera, photos, calendar,
     * notifications; an index is read only when its placeholder occurs. Every line with original
     * text gets its text reset, even without any placeholder.
     */
    public void replaceImPermission(String[] aPermissions/*
                                               * aAreLocationPermissionEnabled,
                                               * aAreCameraPermissionEnabled,
                                               * aAreAllPhotoPermissionsEnabled, aAreFullCalendarPermissionsEnabled,
                                               * aAreAllNotificationPermissionsEnabled*/) {
        if (lines == null) return;
        for (int i=0; i<lines.size(); i++) {
            Label line = lines.get(i);
            String text = line.getTextOriginal();
            if (text!=null) {
                if(text.contains("IM_PERMISSION_GPS")) text = text.replaceAll("IM_PERMISSION_GPS", aPermissions[0]);
                if(text.contains("IM_PERMISSION_CAMERA")) text = text.replaceAll("IM_PERMISSION_CAMERA", aPermissions[1]);
                if(text.contains("IM_PERMISSION_PHOTOS")) text = text.replaceAll("IM_PERMISSION_PHOTOS", aPermissions[2]);
                if(text.contains("IM_PERMISSION_CALENDAR")) text = text.replaceAll("IM_PERMISSION_CALENDAR", aPermissions[3]);
                if(text.contains("IM_PERMISSION_NOTIFICATIONS")) text = text.replaceAll("IM_PERMISSION_NOTIFICATIONS", aPermissions[4]);
                line.setText(text);
            }
        }
    }

}
