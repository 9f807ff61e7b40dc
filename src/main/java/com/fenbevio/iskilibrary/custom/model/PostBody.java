package com.fenbevio.iskilibrary.custom.model;

import java.util.HashMap;
import java.util.List;

/**
 * The JSON body of a POST request: the ranged beacons, or the values of the text inputs.
 */
public class PostBody {
    private List<Beacon> beacons;
    private HashMap<String, String> textInputs;

    public PostBody(List<Beacon> beacons) {
        this.beacons = beacons;
    }

    public PostBody(HashMap<String, String> textInputs) {
        this.textInputs = textInputs;
    }
}
