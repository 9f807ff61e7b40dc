/*
 * Draws the arc of an AnimatedCircle and animates its sweep until it closes into a full circle.
 * initialize must be called before anything is drawn, because onDraw skips drawing while no circle
 * is set. The animator writes each new sweep angle back into the circle object and invalidates the
 * view, so onDraw always reads the current angle from it.
 */
package com.fenbevio.iskilibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenbevio.iskilibrary.model.AnimatedCircle;

/**
 * Draws the circle of a selected image: it grows from its start angle until it is closed.
 */
public class AnimatedCircleView extends View {

    /**
     * The time in milliseconds the arc takes to grow from its starting sweep to 360 degrees.
     */
    private static final long DURATION = 400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private AnimatedCircle animatedCircle;

    public AnimatedCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void initialize(final AnimatedCircle animatedCircle) {
        this.animatedCircle = animatedCircle;
        paint.setColor(animatedCircle.getColor());
        paint.setStrokeWidth(animatedCircle.getStrokeWidth());
        // The animation starts from the circle's current sweep angle, so an arc that is already
        // partly drawn only completes the rest.
        ValueAnimator animator = ValueAnimator.ofInt(animatedCircle.getSweepAngle(), 360);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedCircle.setSweepAngle((int) animation.getAnimatedValue());
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animatedCircle == null)
            return;
        // The oval is shrunk by half the stroke width so the stroke stays inside the view. For
        // example, a width of 100 with a stroke of 10 gives an oval from 5 to 95.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Canvas angles begin at three o'clock and run clockwise, so subtracting 90 makes a start
        // angle of 0 begin at the top.
        canvas.drawArc(oval, animatedCircle.getStartAngle() - 90, animatedCircle.getSweepAngle(), false, paint);
    }
}
