package com.fenbevio.iskilibrary.custom.model;

/**
 * One screen as the server sends it: its settings and what it shows.
 */
public class CustomModel {
    private Configuration configuration;
    private Structure structure;

    public Configuration getConfiguration() {
        return configuration;
    }

    public Structure getStructure() {
        return structure;
    }
}
