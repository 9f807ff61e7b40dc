package com.fenbevio.iskilibrary.custom.model;

/**
 * A web page shown in the screen; with authentication the login data go along.
 */
public class ItemWeb extends Item {
    private String url;
    private boolean authentication;

    public String getUrl() {
        return url;
    }

    public boolean getAuthentication() {
        return authentication;
    }
}
