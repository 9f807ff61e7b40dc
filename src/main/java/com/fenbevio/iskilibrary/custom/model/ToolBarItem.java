/*
 * Describes a toolbar entry that is a flexible space, a segmented control or a set of buttons, and
 * reports its element count.
 */
package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Button;

public class ToolBarItem {
    private transient int size;
    private Object flexibleSpace;
    private java.util.List<Button> segmentedControl;
    private java.util.List<Button> buttons;

    public Object getFlexibleSpace() {
        return flexibleSpace;
    }

    public java.util.List<Button> getSegmentedControl() {
        return segmentedControl;
    }

    public java.util.List<Button> getButtons() {
        return buttons;
    }

    public int getSize() {
        // A flexible space counts as 0. Otherwise the segmented control's size wins over the
        // buttons' count and is cached while non-zero, so empty lists are recounted on each call.
        if ( flexibleSpace != null )
            return 0;
        if ( size == 0 ) {
            if ( segmentedControl != null )
                size = segmentedControl.size();
            else if ( buttons != null )
                size = buttons.size();
        }
        return size;
    }
}
