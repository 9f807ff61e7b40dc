/*
 * Image item whose content is a main Image with insets, a shape and a container colour. Dispatch
 * getters fall back to the ones on the main image and store them on the item, the corner radius is
 * derived from the shape and cached, and replaceImDistance fills the distance placeholder into
 * every label above and below the image.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Insets;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import java.util.List;

public class ItemImage extends Item {



    private Image imageMain;
    public Image getImageMain(){
        return imageMain;
    }

    private Insets insets;
    public Insets getInsets() {
        return insets;
    }


    private String shape;       //	only "roundedCornersRectangle" gets a corner radius
    private transient int cornerRadius;
    @SerializedName(value="cornerRadius")
    private Object cornerRadiusOriginal;
    public String getShape(){
        return shape;
    }
    /**
     * Only the rounded-rectangle shape, compared ignoring case, yields a radius: the JSON value,
     * which Gson reads as a Double for an Object field, is truncated and converted from points to
     * pixels, e.g. 12.7 becomes 12 pt; without a value 8 dp is used. Other shapes return 0 and are
     * checked again each call.
     */
    public int getCornerRadius(){
        if (shape==null) return 0;
        if (cornerRadius!=0) return cornerRadius;
        if (shape.compareToIgnoreCase("roundedCornersRectangle")==0) {
            if (cornerRadiusOriginal!=null){
                int intValue = ((Double)cornerRadiusOriginal).intValue();
                cornerRadius = HelperModule.getPxFromPt(intValue);
            } else cornerRadius = HelperModule.getPxFromDp(8);
        }
        return cornerRadius;
    }

    @SerializedName("containerBackgroundColor")
    private String containerBackgroundColorOriginal;
    private transient int containerBackgroundColor;
    public int getContainerBackgroundColor(){
        if (containerBackgroundColorOriginal==null) return 0;
        if (containerBackgroundColor==0) containerBackgroundColor = HelperModule.getColor(containerBackgroundColorOriginal);
        return containerBackgroundColor;
    }

    /**
     * The borrowed dispatch is stored via setDispatch and read back through super, so one with a
     * null type is dropped there and null is returned.
     */
    public Dispatch getDispatch() {
        Dispatch result = super.getDispatch();
        if (result!=null) return result;
        if (imageMain==null) return null;
        result = imageMain.getDispatch();
        if (result==null) return null;
        setDispatch(result);
        return super.getDispatch();
    }
    /**
     * Same fallback as getDispatch, for the navigation dispatch.
     */
    public NavigationDispatch getNavigationDispatch() {
        NavigationDispatch result = super.getNavigationDispatch();
        if (result!=null) return result;
        if (imageMain==null) return null;
        result = imageMain.getNavigationDispatch();
        if (result==null) return null;
        setNavigationDispatch(result);
        return super.getNavigationDispatch();
    }

    public boolean isItemTypeArrangedImage(){
        return false;
    }

    /**
     * Rebuilds each label's text from its original text, so repeated calls with new distances
     * don't stack; aDistance is a regex replacement string, in which $ and backslash are special.
     */
    public void replaceImDistance(String aDistance) {
        if (imageMain == null) return;
        Label label = imageMain.getLabelTop();
        if (label!=null){
            String text = label.getTextOriginal();
            if (text!=null) label.setText(text.replaceAll("IM_DISTANCE", aDistance));
        }
        label = imageMain.getLabelBottom();
        if (label!=null){
            String text = label.getTextOriginal();
            if (text!=null) label.setText(text.replaceAll("IM_DISTANCE", aDistance));
        }
        List<Label> labels = imageMain.getLabelsTop();
        if (labels!=null) {
            for (int i=0; i<labels.size(); i++) {
                label = labels.get(i);
                String text = label.getTextOriginal();
                if (text!=null) label.setText(text.replaceAll("IM_DISTANCE", aDistance));
            }
        }
        labels = imageMain.getLabelsBottom();
        if (labels!=null) {
            for (int i=0; i<labels.size(); i++) {
                label = labels.get(i);
                String text = label.getTextOriginal();
                if (text!=null) label.setText(text.replaceAll("IM_DISTANCE", aDistance));
            }
        }
    }

}
