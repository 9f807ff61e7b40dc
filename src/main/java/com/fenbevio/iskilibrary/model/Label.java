/*
 * Holds a label's look and text as read from JSON by Gson, and turns the raw strings and point
 * sizes into Android values on demand. Each derived getter parses its serialized source once and
 * keeps the result in a transient field, which Gson skips; 0 or null there means not computed yet.
 * getText chooses between fixed text and a start/finish pair, and the getMarkerIcon methods draw
 * that text with the label's colors and corners into cached bitmaps.
 */
package com.fenbevio.iskilibrary.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.custom.model.ZoomLevelDimension;
import com.fenbevio.iskilibrary.helper.HelperModule;

import java.util.ArrayList;
import java.util.List;

public class Label {

    /**
     * The start/finish flags matter only when text is null; textStart is shown by default until
     * setTextStartActive(false) is called.
     */
    private transient boolean textStartActive = true, textFinishActive;
    private transient Bitmap markerIcon;
    /**
     * One bitmap per zoom level, in the same order as markerOffsets, which holds half of each
     * bitmap's width at the same index.
     */
    private transient List<Bitmap> markerIcons;
    private transient List<Integer> markerOffsets;
    private transient Typeface typeface;
    private String textStart;
    private String textFinish;
    private String text;
    @SerializedName("color")
    private String colorOriginal;
    private transient int color;
    private int size;
    @SerializedName("style")
    private String styleOriginal;
    private transient int style;
    @SerializedName("backgroundColor")
    private String backgroundColorOriginal;
    private transient int backgroundColor;
    @SerializedName("alignment")
    private String alignmentOriginal;
    private transient int alignment;
    @SerializedName("width")
    private int widthOriginal;
    private transient int width;
    @SerializedName("height")
    private int heightOriginal;
    private transient int height;
    private String font;
    private boolean backgroundRound;
    private boolean backgroundRoundedCorners;
    private Border border;
    private String shape;
    private boolean singleLine;
    private Insets insets;
    private Dispatch dispatch;
    private NavigationDispatch navigationDispatch;

    public int getColor()
    {
        if(colorOriginal == null)
            return 0;
        if(color == 0) {
            // fully transparent is replaced by an almost transparent value, so the cached 0 stays "not computed"
            if(colorOriginal.compareToIgnoreCase("#00000000") == 0)
                colorOriginal = "#00000001";
            color = HelperModule.getColor(colorOriginal);
        }
        return color;
    }

    public int getSize() {
        return size;
    }

    public int getStyle()
    {
        if(styleOriginal == null)
            return 0;
        // Only the word bold, in any case, sets style to 1, which equals the Typeface.BOLD value
        // checked in getTypeface; italic or any other value gives 0.
        if(style == 0 && styleOriginal.compareToIgnoreCase("bold") == 0)
            style = 1;
        return style;
    }

    public String getText()
    {
        if(text == null)//use dynamic text
        {
            if(textStart == null)
                return null;
            // With text null and textStart set, textFinish is returned only after the start flag
            // is cleared and the finish flag is set; if both flags are false, the result is an
            // empty string.
            if(textStartActive)
                return textStart;
            else if(textFinishActive)
                return textFinish;
            return "";
        }
        // Fixed text containing IM_DISTANCE yields null, the same result as a label with no text
        // at all.
        if(text.contains("IM_DISTANCE"))
            return null;
        return text;
    }

    public String getTextStart() {
        return textStart;
    }

    public String getTextFinish() {
        return textFinish;
    }

    public String getTextOriginal() {return text;}

    public void setText(String text) {
        this.text = text;
    }

    public int getBackgroundColor()
    {
        if(backgroundColorOriginal == null)
            return 0;
        if(backgroundColor == 0)
            backgroundColor = HelperModule.getColor(backgroundColorOriginal);
        return backgroundColor;
    }

    public int getWidth()
    {
        if(widthOriginal == 0)
            return 0;
        if(width == 0)
            width = HelperModule.getPxFromPt(widthOriginal);
        return width;
    }

    public int getHeight()
    {
        if(heightOriginal == 0)
            return 0;
        if(height == 0)
            height = HelperModule.getPxFromPt(heightOriginal);
        return height;
    }

    /**
     * Replaces only the cached pixel height; when heightOriginal is 0, getHeight still returns 0
     * and ignores this value.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getAlignment()
    {
        // Any string other than center or right also maps to LEFT, and because every result is
        // nonzero, the mapping is done only once.
        if(alignmentOriginal == null)
            return Gravity.LEFT;
        if(alignment == 0) {
            if(alignmentOriginal.compareToIgnoreCase("center") == 0)
                alignment = Gravity.CENTER;
            else if(alignmentOriginal.compareToIgnoreCase("right") == 0)
                alignment = Gravity.RIGHT;
            else
                alignment = Gravity.LEFT;
        }
        return alignment;
    }

    public Insets getInsets() {
        return insets;
    }

    public boolean getBackgroundRound() {
        return backgroundRound;
    }

    public boolean getBackgroundRoundedCorners() {
        return backgroundRoundedCorners;
    }

    public Dispatch getDispatch() {
        return dispatch;
    }

    public NavigationDispatch getNavigationDispatch() {return navigationDispatch;}

    public boolean isSingleLine() {
        return singleLine;
    }

    public Bitmap getMarkerIcon(Context context)
    {
        // Labels that use start/finish text get no icon. The bitmap is built once from the current
        // text and colors, so a later setText or setColorOriginal does not redraw it.
        if(text == null)//use dynamic text
            return null;
        if(markerIcon == null) {
            // Rounded or round backgrounds get a fixed corner radius of 4 at the fixed size 32.
            int cornerRadius = (backgroundRoundedCorners || backgroundRound) ? 4 : 0;
            markerIcon = HelperModule.getBitmap(getText(), 32, getColor(), getBackgroundColor(), cornerRadius, backgroundRound);
        }
        return markerIcon;
    }

    public Bitmap getMarkerIcon(Context context, List<ZoomLevelDimension> zoomLevelDimensions, int index)
    {
        if(text == null)//use dynamic text
            return null;
        // All zoom levels are rendered on the first call from the list passed then. Later calls
        // ignore their list and only index the cache, so index must be below the size of that
        // first list.
        if(markerIcons == null)
        {
            markerIcons = new ArrayList<>();
            markerOffsets = new ArrayList<>();
            for (int i = 0; i < zoomLevelDimensions.size(); i++) {
                // The marker is 35% of the zoom level's marker width: a width of 100 gives scale
                // 35 and a corner radius of 35/8 = 4.
                float scale = zoomLevelDimensions.get(i).getMarkerWidth() * 0.35f;
                Bitmap markerIconUnit;
                // A named shape always gets rounded corners and the border, whatever the round
                // flags say.
                if(shape != null)
                {
                    int cornerRadius = (int)(scale/8);
                    markerIconUnit = HelperModule.getBitmap(getText(), (int)scale, getColor(), getBackgroundColor(), cornerRadius, shape, border);
                }
                else {
                    int cornerRadius = (backgroundRoundedCorners || backgroundRound) ? (int)(scale/8) : 0;
                    markerIconUnit = HelperModule.getBitmap(getText(), (int) scale, getColor(), getBackgroundColor(), cornerRadius, backgroundRound);
                }
                markerIcons.add(markerIconUnit);
                markerOffsets.add(markerIconUnit.getWidth() / 2);
            }
        }
        return markerIcons.get(index);
    }

    public List<Integer> getMarkerOffsets() {
        return markerOffsets;
    }

    public Typeface getTypeface(Context context)
    {
        if(font == null)
            return null;
        if(typeface == null) {
            // A bold style loads the font name with Bold appended, for example Sans becomes
            // SansBold.
            if(getStyle() != Typeface.BOLD)
                typeface = HelperModule.getTypeface(context, font);
            else
                typeface = HelperModule.getTypeface(context, font + "Bold");
        }
        return typeface;
    }

    public void setTextStartActive(boolean textStartActive) {
        this.textStartActive = textStartActive;
    }

    public void setTextFinishActive(boolean textFinishActive) {
        this.textFinishActive = textFinishActive;
    }

    /**
     * Clearing the cache makes the next getColor parse the new string; bitmaps already cached keep
     * the old color.
     */
    public void setColorOriginal(String colorOriginal) {
        this.colorOriginal = colorOriginal;
        this.color = 0;
    }
}
