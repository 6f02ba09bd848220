package listener;

import android.animation.ValueAnimator;

/** A refresh content that an app bar's offset drives: it says which way it can still scroll. */
public interface AppBarTarget {
    boolean canScrollUp();

    boolean canScrollDown();

    /** The animator listener that scrolls the content by offset, or null when it can't scroll. */
    ValueAnimator.AnimatorUpdateListener onOverScroll(int offset);
}
