/*
 * Font style, size and colour of a chart label, with the colour string turned into an int on
 * demand.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.google.gson.annotations.SerializedName;
import com.fenbevio.iskilibrary.helper.HelperModule;

public class ChartLabel {

	private String fontStyle;         //	"Regular"/"bold"/"italicBold"
	private int fontSize;

	@SerializedName("fontColor")
	private String fontColorOriginal;         //	e.g. '#ff00ff'
	private transient int fontColor;

	/**
	 * Returns 0 without a colour string, else parses once; a parsed 0 is parsed again next call.
	 */
	public int getFontColor(){
		if (fontColorOriginal==null) return 0;
		if (fontColor==0) fontColor = HelperModule.getColor(fontColorOriginal);
			return fontColor;
	}

	public int getFontSize() {
		return fontSize;
	}

	public String getFontStyle() {
		return fontStyle;
	}
}
