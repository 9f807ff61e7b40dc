/*
 * Maps a drawable name to its resource id through reflection.
 */
package com.fenbevio.iskilibrary;

public class ResourceIdModule {

    public static int getResourceId(String variableName) {
        try {
            // Everything from the first dot is cut off, so "logo.png" reads field logo; any
            // failure returns -1.
            return fenbevio.iskiusa.R.drawable.class.getDeclaredField(variableName.split("\\.")[0]).getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
