/*
 * Tracking header with start, stop and camera buttons and a list of track types with a label. The
 * camera button gets a default dispatch, and the track type image is a restyled copy of the first
 * type's icon.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.Gson;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import java.util.List;

public class ItemTrackingButtonsHeader extends Item {

    private Button buttonStartTracking;
    private Button buttonStopTracking;
    private Button buttonCamera;
    private List<TrackType> trackTypes;
    private Label labelTrackType;
    private Object persistTrackType;

    public Button getButtonStartTracking() {
        return buttonStartTracking;
    }

    public Button getButtonStopTracking() {
        return buttonStopTracking;
    }

    public Button getButtonCamera(){
        // buttonCamera must be present; when it has no navigation dispatch, one typed
        // captureTrackingImage is attached and kept.
        if (buttonCamera.getNavigationDispatch()==null){
            NavigationDispatch navigationDispatch = new NavigationDispatch();
            navigationDispatch.setType("captureTrackingImage");
            buttonCamera.setNavigationDispatch(navigationDispatch);
        }
        return buttonCamera;
    }

    public List<TrackType> getTrackTypes(){
        return trackTypes;
    }

    public Label getLabelTrackType(){
        return labelTrackType;
    }

    private transient Image imageTrackType;
    public Image getImageTrackType(){
        if (trackTypes == null) return null;
        if (trackTypes.size() == 0) return null;
        if (imageTrackType==null&&trackTypes!=null&&trackTypes.size()!=0){
            // A Gson round trip copies the icon, so clearing its round backgrounds and adding 4 dp
            // padding leaves the original icon untouched; the copy is cached.
            imageTrackType = new Gson().fromJson(new Gson().toJson(trackTypes.get(0).getIcon()), Image.class);
            if (imageTrackType.getBackgroundRoundedCorners()||imageTrackType.getBackgroundRound()) {
                    imageTrackType.setBackgroundRoundedCorners(false);
                    imageTrackType.setBackgroundRound(false);
                    imageTrackType.setPadding(HelperModule.getPxFromDp(4));
            }
        }
        return imageTrackType;
    }

    public boolean getPersistTrackType(){
        // A missing key defaults to true; otherwise Gson supplies a Boolean for a JSON true or
        // false, which is unboxed here.
        if (persistTrackType==null) return true;
        return (boolean) persistTrackType;
    }
}
