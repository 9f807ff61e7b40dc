package com.fenbevio.iskilibrary.custom.model;

/**
 * One ranged beacon as it is posted to the server: its UUID, major and minor ids and the count
 * or reading gathered for it.
 */
public class Beacon {
    private String uuid;
    private int major;
    private int minor;
    private int value;

    public Beacon(String uuid, int major, int minor, int value) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.value = value;
    }
}
