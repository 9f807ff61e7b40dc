/*
 * Child entry of a stack that may hold an image, text, nested children, or input with a
 * placeholder and id. Dispatch getters fall back to the image's, then the text's, and store what
 * they find; the distance placeholder is filled only in the text.
 */
package com.fenbevio.iskilibrary.custom.model;

import android.widget.LinearLayout;

import com.fenbevio.iskilibrary.model.Dispatch;
import com.fenbevio.iskilibrary.model.Image;
import com.fenbevio.iskilibrary.model.Label;
import com.fenbevio.iskilibrary.model.NavigationDispatch;

import java.util.List;

public class ItemStackChild extends Item{

    private Image imageMain;
    /**
     * Returns the image only when the item type is "image", ignoring case; with neither itemType
     * nor subtype set the type derives from the class name as "stackChild", so the image is
     * withheld.
     */
    public Image getImageMain(){
        if (!(this.getItemType().compareToIgnoreCase("image")==0)) return null;
        return imageMain;
    }

    private Label textMain;
    public Label getTextMain() {
        return textMain;
    }

    private List<ItemStackChild> items;
    public List<ItemStackChild> getItems(){
        return items;
    }

    private String placeholder;
    public String getPlaceholder(){
        return placeholder;
    }

    private String inputId;
    public String getInputId(){
        return inputId;
    }

    private String axis;        //	"horizontal"(default
    // if key is missing or value is not available)/"vertical"
    private transient int orientation;
    /**
     * Same rule as ItemStack: only "vertical" gives VERTICAL, anything else 0, i.e. HORIZONTAL.
     */
    public int getOrientation(){
        if (axis==null) return LinearLayout.HORIZONTAL;
        if (axis.compareToIgnoreCase("vertical")==0) orientation = LinearLayout.VERTICAL;
        return orientation;
    }   //	LinearLayout.HORIZONTAL or LinearLayout.VERTICAL

    @Override
    public Dispatch getDispatch() {
        if (super.getDispatch()!=null) return super.getDispatch();
        if (imageMain != null && imageMain.getDispatch()!=null) setDispatch(imageMain.getDispatch());
        else if (textMain != null && textMain.getDispatch()!=null) setDispatch(textMain.getDispatch());
        return super.getDispatch();
    }

    @Override
    public NavigationDispatch getNavigationDispatch() {
        if (super.getNavigationDispatch()!=null) return super.getNavigationDispatch();
        if (imageMain != null && imageMain.getNavigationDispatch()!=null) setNavigationDispatch(imageMain.getNavigationDispatch());
        else if (textMain != null && textMain.getNavigationDispatch()!=null) setNavigationDispatch(textMain.getNavigationDispatch());
        return super.getNavigationDispatch();
    }

    @Override
    public void replaceImDistance(String aDistance){
        if (textMain==null) return;
        String text = textMain.getTextOriginal();
        if (text==null) return;
        textMain.setText(text.replaceAll("IM_DISTANCE", aDistance));
    }

}
