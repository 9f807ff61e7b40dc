/*
 * Keeps a checklist's counter state: the list id and total come from the data, while the checked
 * count exists only in memory and moves by one on each increment or decrement call.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.helper.HelperModule;
import com.fenbevio.iskilibrary.model.Label;
import com.google.gson.annotations.SerializedName;

/**
 * Counts the checked items of a checklist; the counter label shows the share checked.
 */
public class ItemChecklistCounter extends Item {
    private String listId;
    private int totalNumberOfItems;
    /**
     * Transient, so Gson neither reads nor writes it; every new instance starts at 0 and only the
     * increment and decrement methods change it.
     */
    private transient int numberOfCheckedItems;
    private Label labelCounter;
    /**
     * Gson fills this string from the key backgroundColorComplete; the converted int is cached in
     * the transient field below.
     */
    @SerializedName("backgroundColorComplete")
    private String backgroundColorCompleteOriginal;
    private transient int backgroundColorComplete;

    public String getListId() {
        return listId;
    }

    public int getTotalNumberOfItems() {
        return totalNumberOfItems;
    }

    public int getNumberOfCheckedItems() {
        return numberOfCheckedItems;
    }

    public void incrementNumberOfCheckedItems() {
        numberOfCheckedItems++;
    }

    public void decrementNumberOfCheckedItems() {
        numberOfCheckedItems--;
    }

    public Label getLabelCounter() {
        return labelCounter;
    }

    public int getBackgroundColorComplete() {
        // Without a colour string the result is 0 and no conversion is attempted.
        if (backgroundColorCompleteOriginal == null)
            return 0;
        // 0 means not converted yet; the first read converts once and later reads return the
        // cached int.
        if (backgroundColorComplete == 0)
            backgroundColorComplete = HelperModule.getColor(backgroundColorCompleteOriginal);
        return backgroundColorComplete;
    }
}
