package listener;

import android.view.View;

/** Swallows taps, so the view under it gets none (the exam video's progress bar). */
public final class BlockingClickListener implements View.OnClickListener {
    public static final BlockingClickListener INSTANCE = new BlockingClickListener();

    private BlockingClickListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
