/*
 * Builds a bottom-anchored answer-card sheet: a six-column grid of question positions with a
 * submit button below. The dialog keeps two public listener slots, positionListener and
 * submitListener, which start null and are filled through the setters. AnswerCardForwarder reads
 * positionListener when the grid's adapter reports a tapped position.
 */
package app.quiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerCardDialog extends Dialog {
    /**
     * Null until setOnPositionSelectListener runs; until then AnswerCardForwarder drops every tap.
     */
    public AnswerCardPositionListener positionListener;
    
    public AnswerCardSubmitListener submitListener;

    public interface AnswerCardPositionListener {
        void onPositionSelected(int position);
    }
    
    public interface AnswerCardSubmitListener {
        void onSubmit();
    }

    public AnswerCardDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
        setContentView(R.layout.dialog_answer_card);
        Window window = getWindow();
        assert window != null;
        // Gravity and size are set on the window after setContentView. The card sits at the screen
        // bottom, spans the full width and is only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        window = getWindow();
        assert window != null;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((android.widget.Button)findViewById(R.id.btnSubmit)).setOnClickListener(new f_2(this, 19));
        ((RecyclerView)findViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(getContext(), 6));
    }

    public final void setOnPositionSelectListener(AnswerCardPositionListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        positionListener = listener;
    }
    
    public final void setOnSubmitClickListener(AnswerCardDialog.AnswerCardSubmitListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        submitListener = listener;
    }
}
