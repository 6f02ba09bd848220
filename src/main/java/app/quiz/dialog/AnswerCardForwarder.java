/*
 * Adapts the answer-card adapter's position callback to the dialog: each selected position goes to
 * the owner's positionListener, read at call time, and is dropped if none is set.
 */
package app.quiz.dialog;

import com.mellezo.kdntfwb.adapter.AnswerCardAdapter;

public final class AnswerCardForwarder implements AnswerCardAdapter.OnPositionSelectListener {
    public final AnswerCardDialog owner;

    public AnswerCardForwarder(AnswerCardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionSelected(int position) {
        AnswerCardDialog.AnswerCardPositionListener listener = this.owner.positionListener;
        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }
}
