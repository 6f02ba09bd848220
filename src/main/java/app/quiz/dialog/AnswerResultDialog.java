/*
 * Sets up a read-only variant of the answer-card sheet: it inflates the same layout, relabels the
 * two legend texts and hides the submit button, leaving only the six-column grid. Taps on the grid
 * reach callers through AnswerResultForwarder, which reads positionListener.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用这个弹窗只显示考试结果(要和 {@link AnswerCardDialog} 区分开)
 */
public final class AnswerResultDialog extends Dialog {
    /**
     * Stays null until setOnPositionSelectListener is called, and the forwarder ignores taps until
     * then.
     */
    public ResultPositionListener positionListener;

    public interface ResultPositionListener {
        void onPositionSelected(int position);
    }

    public AnswerResultDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
        // Reuses the answer-card layout, so tv1, tv2, recyclerView and btnSubmit must all exist in
        // it; GONE on the button also removes the space it took.
        setContentView(R.layout.dialog_answer_card);
        ((TextView)findViewById(R.id.tv1)).setText("答对");
        ((TextView)findViewById(R.id.tv2)).setText("答错");
        Window window = getWindow();
        assert window != null;
        window.setGravity(Gravity.BOTTOM);
        window = getWindow();
        assert window != null;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((RecyclerView)findViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 6));
        ((android.widget.Button)findViewById(R.id.btnSubmit)).setVisibility(View.GONE);
    }

    public final void setOnPositionSelectListener(ResultPositionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        positionListener = listener;
    }
}
