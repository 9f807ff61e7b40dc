package com.fenbevio.iskilibrary.custom.model;

/**
 * The start and finish of a point-to-point route.
 */
public class ItemP2pStartFinishContainer extends Item {
    private P2pStartFinish p2pStart;
    private P2pStartFinish p2pFinish;

    public P2pStartFinish getP2pStart() {
        return p2pStart;
    }

    public P2pStartFinish getP2pFinish() {
        return p2pFinish;
    }
}
