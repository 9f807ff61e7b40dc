package com.fenbevio.iskilibrary.custom.model;

import com.fenbevio.iskilibrary.model.Location;

/**
 * The start or finish handed to the route search: a named place with its id, or a bare location.
 */
public class P2pStartFinishParameter {
    private String name;
    private String id;
    private Location location;

    public P2pStartFinishParameter(String name, String id, Location location) {
        this.name = name;
        this.id = id;
        this.location = location;
    }
}
