/*
 * Models a header item, parsed from JSON with Gson, that carries start, stop and camera buttons, a
 * track-type label and a list of track types. Most getters return parsed fields as they are. The
 * camera button gets a default navigation dispatch when it has none. The track-type image is
 * derived once from the first track type's icon and then kept in a transient field, which Gson
 * neither reads nor writes.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.Gson;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

public class ItemTrackingButtonsLightHeader extends Item {
    private Button buttonStartTracking;

    private Button buttonStopTracking;

    private Button buttonCamera;

    private java.util.List<TrackType> trackTypes;

    private Label labelTrackType;

    private transient Image imageTrackType;

    private Object persistTrackType;

    public Button getButtonStartTracking() {
        return buttonStartTracking;
    }

    public Button getButtonStopTracking() {
        return buttonStopTracking;
    }

    public Button getButtonCamera() {
        // A camera button without a dispatch gets one of type captureTrackingImage; the stored
        // button is changed, so the default persists for later calls.
        if (buttonCamera.getNavigationDispatch() == null)
        {
            NavigationDispatch navigationDispatch = new NavigationDispatch();
            navigationDispatch.setType("captureTrackingImage");
            buttonCamera.setNavigationDispatch(navigationDispatch);
        }
        return buttonCamera;
    }

    public java.util.List<TrackType> getTrackTypes() {
        return trackTypes;
    }

    public Label getLabelTrackType() {
        return labelTrackType;
    }

    public Image getImageTrackType() {

        if (trackTypes == null || trackTypes.size() == 0)
            return null;

        if (imageTrackType == null && trackTypes != null && trackTypes.size() != 0) {
            // Round-trips the first track type's icon through JSON to get a new Image, so the
            // style changes below leave the icon itself untouched.
            String iconJson = new Gson().toJson(trackTypes.get(0).getIcon());
            imageTrackType = new Gson().fromJson(iconJson, Image.class);

            // A round or rounded-corner background is switched off entirely and replaced with
            // padding from HelperModule.getPxFromDp(4).
            if(imageTrackType.getBackgroundRoundedCorners() || imageTrackType.getBackgroundRound()) {
                imageTrackType.setBackgroundRoundedCorners(false);
                imageTrackType.setBackgroundRound(false);
                imageTrackType.setPadding(HelperModule.getPxFromDp(4));
            }
        }

        return imageTrackType;
    }

    public boolean getPersistTrackType() {
        // Stored as Object, so a key missing from the JSON leaves null, which counts as true;
        // otherwise the parsed boolean is returned.
        return persistTrackType == null ? true : (boolean)persistTrackType;
    }
}
