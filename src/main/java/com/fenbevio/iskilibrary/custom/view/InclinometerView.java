/*
 * Draws a slope gauge. setInclination stores the angle and the roll flag and invalidates the view,
 * and onDraw turns them into a line through the view's centre plus a whole-degree label below it.
 */
package com.fenbevio.iskilibrary.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Shows the slope the device lies at: a line tilted by the inclination (the pitch, in degrees)
 * to the side the device rolls to, and the angle as text.
 */
public class InclinometerView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float inclination;
    private boolean roll;

    public InclinometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setInclination(float inclination, boolean roll) {
        this.inclination = inclination;
        this.roll = roll;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Only the roll flag picks the side, because the sign of inclination is dropped. Canvas y
        // grows downwards, so a positive angle lowers the right end of the line, and roll raises
        // it instead.
        float angle = (float) Math.toRadians(roll ? -Math.abs(inclination) : Math.abs(inclination));
        // Each arm is 40% of the shorter side. In a 500 by 400 view at 30 degrees that is 160 px,
        // giving dx of about 139 and dy of 80, so the line is 320 px long.
        float half = Math.min(getWidth(), getHeight()) * 0.4f;
        float dx = (float) Math.cos(angle) * half;
        float dy = (float) Math.sin(angle) * half;
        canvas.drawLine(centerX - dx, centerY - dy, centerX + dx, centerY + dy, linePaint);
        // The label sits one arm length below the centre. It is rounded to whole degrees and
        // formatted with a US locale, so the number looks the same on every device locale.
        canvas.drawText(String.format(Locale.US, "%.0f°", Math.abs(inclination)), centerX, centerY + half, textPaint);
    }
}
