/*
 * Groups a slide-in panel's configuration, structure and initial loading parameters, exposed only
 * through getters; nothing here sets them.
 */
package com.fenbevio.iskilibrary.custom.model;

public class SlideInPanel {
    private Configuration configuration;
    private Structure structure;
    private String[] initialLoadingParams;

    public Configuration getConfiguration() {
        return configuration;
    }

    public Structure getStructure() {
        return structure;
    }

    public String[] getInitialLoadingParams() {
        return initialLoadingParams;
    }
}
