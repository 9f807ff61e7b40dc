package com.fenbevio.iskilibrary.custom.model;

/**
 * skimap_info.json of a ski map in the app's assets: the map's size in pixels, its deepest zoom
 * level and covered area, and where user locations fall on it.
 */
public class SkimapInfo {
    private GeneralInfo generalInfo;
    private java.util.List<UserLocationMappingItem> userLocationMapping;

    public GeneralInfo getGeneralInfo() {
        return generalInfo;
    }

    public java.util.List<UserLocationMappingItem> getUserLocationMapping() {
        return userLocationMapping;
    }

    public static class GeneralInfo {
        private int width;
        private int height;
        private int zoomMax;
        private UserLocationMappingItem coveredArea;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getZoomMax() {
            return zoomMax;
        }

        public UserLocationMappingItem getCoveredArea() {
            return coveredArea;
        }
    }
}
