/*
 * Holds screen colors and font settings as read from JSON by Gson, and turns them into Android
 * values on demand. Each color getter parses its string once into a transient int cache and
 * returns 0 when the string is absent; a parsed result of 0 is parsed again on the next call.
 * getTypeface uses getStyle to choose between the plain font name and the name with Bold appended.
 */
package com.fenbevio.iskilibrary.model;

import android.content.Context;
import android.graphics.Typeface;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

public class ScreenDisplay {

    @SerializedName("backgroundColor")
    private String backgroundColorOriginal;
    private transient int backgroundColor;
    @SerializedName("sectionBackgroundColor")
    private String sectionBackgroundColorOriginal;
    private transient int sectionBackgroundColor;
    @SerializedName("navigationBarColor")
    private String navigationBarColorOriginal;
    private transient int navigationBarColor;
    @SerializedName("textColor")
    private String textColorOriginal;
    private transient int textColor;
    private String fontName;
    private transient Typeface typeface;
    /**
     * The style may arrive under any of the keys style, textStyle or fontStyle.
     */
    @SerializedName(value = "style", alternate = {"textStyle", "fontStyle"})
    private String styleOriginal;
    private transient int style;
    private int fontSize;

    public int getBackgroundColor()
    {
        if(backgroundColorOriginal == null)
            return 0;
        if(backgroundColor == 0)
            backgroundColor = HelperModule.getColor(backgroundColorOriginal);
        return backgroundColor;
    }

    public int getSectionBackgroundColor()
    {
        if(sectionBackgroundColorOriginal == null)
            return 0;
        if(sectionBackgroundColor == 0)
            sectionBackgroundColor = HelperModule.getColor(sectionBackgroundColorOriginal);
        return sectionBackgroundColor;
    }

    public int getNavigationBarColor()
    {
        if(navigationBarColorOriginal == null)
            return 0;
        if(navigationBarColor == 0)
            navigationBarColor = HelperModule.getColor(navigationBarColorOriginal);
        return navigationBarColor;
    }

    public int getTextColor()
    {
        if(textColorOriginal == null)
            return 0;
        if(textColor == 0)
            textColor = HelperModule.getColor(textColorOriginal);
        return textColor;
    }

    public Typeface getTypeface(Context context)
    {
        if(fontName == null)
            return null;
        // The loaded typeface is cached, so the helper is called at most once per instance unless
        // it returns null.
        if(typeface == null) {
            if(getStyle() != Typeface.BOLD)
                typeface = HelperModule.getTypeface(context, fontName);
            else
                typeface = HelperModule.getTypeface(context, fontName + "Bold");
        }
        return typeface;
    }

    public int getStyle()
    {
        // Only bold, in any case, yields 1, which equals Typeface.BOLD; any other style gives 0.
        if(styleOriginal == null)
            return 0;
        if(style == 0 && styleOriginal.compareToIgnoreCase("bold") == 0)
            style = 1;
        return style;
    }

    public int getFontSize()
    {
        return fontSize;
    }
}
