/*
 * Connects the analysis answer-card adapter to AnswerResultDialog: a selected position goes to the
 * dialog's positionListener as it stands at that moment, and is silently dropped when that field
 * is null.
 */
package app.quiz.dialog;

import com.mellezo.kdntfwb.adapter.AnalysisAnswerCardAdapter;

public final class AnswerResultForwarder implements AnalysisAnswerCardAdapter.OnPositionSelectListener {
    public final AnswerResultDialog owner;

    public AnswerResultForwarder(AnswerResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionSelected(int position) {
        AnswerResultDialog.ResultPositionListener listener = this.owner.positionListener;
        if (listener != null) {
            listener.onPositionSelected(position);
        }
    }
}
