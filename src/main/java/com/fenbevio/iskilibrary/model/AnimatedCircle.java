/*
 * Holds the drawing values of an arc: start angle, sweep angle, colour and stroke width. Only the
 * sweep can change after construction, so an animation grows the arc by calling setSweepAngle
 * repeatedly while the start angle stays fixed.
 */
package com.fenbevio.iskilibrary.model;

/**
 * The circle that is drawn around a selected image, growing from its start angle.
 */
public class AnimatedCircle {
    private int startAngle;
    private int sweepAngle;
    private int color;
    private int strokeWidth;

    public AnimatedCircle(int startAngle, int sweepAngle, int color, int strokeWidth) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
        this.strokeWidth = strokeWidth;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getColor() {
        return color;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
