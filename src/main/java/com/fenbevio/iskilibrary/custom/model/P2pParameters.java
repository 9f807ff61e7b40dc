/*
 * Pairs a start and a finish P2pStartFinishParameter, both set once in the constructor and read
 * only through getters; either may be null if passed so.
 */
package com.fenbevio.iskilibrary.custom.model;

public class P2pParameters {
    private P2pStartFinishParameter p2pStart;
    private P2pStartFinishParameter p2pFinish;

    public P2pParameters( P2pStartFinishParameter p2pStart, P2pStartFinishParameter p2pFinish ) {
        this.p2pStart = p2pStart;
        this.p2pFinish = p2pFinish;
    }

    public P2pStartFinishParameter getP2pStart() {
        return p2pStart;
    }

    public P2pStartFinishParameter getP2pFinish() {
        return p2pFinish;
    }
}
