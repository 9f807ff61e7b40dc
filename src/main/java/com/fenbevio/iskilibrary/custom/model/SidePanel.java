package com.fenbevio.iskilibrary.custom.model;

/**
 * A navigation drawer; it shows a structure of its own.
 */
public class SidePanel {
    private Structure structure;

    public Structure getStructure() {
        return structure;
    }
}
