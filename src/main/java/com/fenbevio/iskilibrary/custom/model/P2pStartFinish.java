package com.fenbevio.iskilibrary.custom.model;

/**
 * The start or the finish of a point-to-point route.
 */
public class P2pStartFinish {
    private P2pItem itemLeft;

    public P2pItem getItemLeft() {
        return itemLeft;
    }
}
