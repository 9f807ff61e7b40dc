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
}
