package com.fenbevio.iskilibrary.model;

/**
 * The circle that is drawn around a selected image, growing from its start angle; the colour is
 * a colour string.
 */
public class AnimatedCircle {
    private int startAngle;
    private int sweepAngle;
    private String color;
    private int strokeWidth;

    public AnimatedCircle(int startAngle, int sweepAngle, String color, int strokeWidth) {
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

    public String getColor() {
        return color;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
