/*
 * Drives an ArcProgressBar from a ValueAnimator: on every frame it copies the animated value into
 * the bar's progress and invalidates the bar so it redraws.
 */
package app.quiz.dialog;

import android.animation.ValueAnimator;

import com.mellezo.kdntfwb.view.ArcProgressBar;

public class ArcProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArcProgressBar bar;

    public ArcProgressAnimatorListener(ArcProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator it) {
        Object animatedValue = it.getAnimatedValue();
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int animator would
        // throw ClassCastException here.
        this.bar.progress = (float)((Float)animatedValue);
        this.bar.invalidate();
    }
}
