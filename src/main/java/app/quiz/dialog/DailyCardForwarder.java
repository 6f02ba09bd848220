/*
 * Passes each position selected in the daily answer-card adapter to CompleteTaskDialog's
 * positionListener, read at call time; a position is dropped when no listener is set.
 */
package app.quiz.dialog;

import com.mellezo.kdntfwb.adapter.DailyAnswerCardAdapter;

public final class DailyCardForwarder implements DailyAnswerCardAdapter.OnPositionSelectListener {
    public final CompleteTaskDialog owner;

    public DailyCardForwarder(CompleteTaskDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionSelected(int position) {
        CompleteTaskDialog.DailyCardPositionListener listener = this.owner.positionListener;
        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }
}
