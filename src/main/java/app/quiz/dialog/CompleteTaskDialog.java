/*
 * Reuses the answer-card bottom sheet for a daily task: same layout, same window placement and
 * same six-column grid, with the submit button relabelled to complete the task. Grid taps reach
 * callers through DailyCardForwarder, which reads positionListener. submitListener is a separate
 * slot set through setOnSubmitClickListener.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.e_2;
import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteTaskDialog extends Dialog{
    /**
     * Null until setOnPositionSelectListener runs; DailyCardForwarder drops taps while it is null.
     */
    public DailyCardPositionListener positionListener;

    public DailyCardSubmitListener submitListener;

    public interface DailyCardPositionListener {
        void onPositionSelected(int position);
    }

    public interface DailyCardSubmitListener {
        void onSubmit();
    }

    public CompleteTaskDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
        // The layout must provide btnSubmit and recyclerView; with six grid columns, 20 positions
        // fill rows of 6, 6, 6 and 2.
        setContentView(R.layout.dialog_answer_card);
        Window window = getWindow();
        assert window != null;
        // Anchor to the bottom, then stretch to full width with content height.
        window.setGravity(Gravity.BOTTOM);
        window = getWindow();
        assert window != null;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((android.widget.Button)findViewById(R.id.btnSubmit)).setText("完成任务");
        ((android.widget.Button)findViewById(R.id.btnSubmit)).setOnClickListener(new e_2(this, 26));
        ((RecyclerView)findViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 6));
    }

    public final void setOnPositionSelectListener(DailyCardPositionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        positionListener = listener;
    }

    public final void setOnSubmitClickListener(DailyCardSubmitListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        submitListener = listener;
    }
}
