package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Button;
import com.fenbevio.iskilibrary.model.Label;

/**
 * One control of an advanced search or a settings screen: an integer, string, calendar or bool
 * selector, an additional-integers selector with the template of its secondary selectors, or the
 * search button. Its value is sent under the parameter name.
 */
public class Selector {
    private String type;
    private String parameterName;
    private Object defaultValue;
    private int minimumValue;
    private int maximumValue;
    private String[] spinnerItems;
    private String[] keys;
    private Label labelTitle;
    private Button button;
    private Selector additionalIntegersSelector;
    private transient int secondaryIntegerSelectorPosition;
    private transient int foregroundColor;
    private transient String date;
    private transient boolean state;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParameterName() {
        return parameterName;
    }

    public void setParameterName(String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * As Gson reads it: a number comes as a Double, a string as a String.
     */
    public Object getDefaultValue() {
        return defaultValue;
    }

    public int getMinimumValue() {
        return minimumValue;
    }

    public int getMaximumValue() {
        return maximumValue;
    }

    public String[] getSpinnerItems() {
        return spinnerItems;
    }

    public String[] getKeys() {
        return keys;
    }

    public Label getLabelTitle() {
        return labelTitle;
    }

    public void setLabelTitle(Label labelTitle) {
        this.labelTitle = labelTitle;
    }

    public Button getButton() {
        return button;
    }

    public Selector getAdditionalIntegersSelector() {
        return additionalIntegersSelector;
    }

    public int getSecondaryIntegerSelectorPosition() {
        return secondaryIntegerSelectorPosition;
    }

    public void setSecondaryIntegerSelectorPosition(int secondaryIntegerSelectorPosition) {
        this.secondaryIntegerSelectorPosition = secondaryIntegerSelectorPosition;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
