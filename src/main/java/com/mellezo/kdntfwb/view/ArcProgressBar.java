package com.mellezo.kdntfwb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.quiz.dialog.ArcProgressAnimatorListener;

/**
 * A 270° ring gauge (open at the bottom) for the exam score: a background arc, and over it an arc
 * for progress out of maxProgress. setProgress animates the arc to the new value.
 */
public class ArcProgressBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    /** The progress drawn now; the animator moves it towards the value set. */
    public float progress;
    public float maxProgress = 100f;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{bgPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        bgPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.BLUE);
        setStrokeWidth(10);
    }

    public void setArcBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /** Width of both arcs, in dp. */
    public void setStrokeWidth(int widthDp) {
        float width = widthDp * getResources().getDisplayMetrics().density;
        bgPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        invalidate();
    }

    /** Animates the arc from what it shows now to value. */
    public void setProgress(int value) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, (float) value);
        animator.setDuration(800L);
        animator.addUpdateListener(new ArcProgressAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = bgPaint.getStrokeWidth() / 2f;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, bgPaint);
        float ratio = maxProgress <= 0f ? 0f : Math.max(0f, Math.min(1f, progress / maxProgress));
        if (ratio > 0f) {
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * ratio, false, progressPaint);
        }
    }
}
