package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.check.NullChecks;

import com.mellezo.kdntfwb.adapter.AnalysisAnswerCardAdapter;
import com.mellezo.kdntfwb.adapter.DailyAnswerCardAdapter;

/**
 *答题卡点击事件
 */
public final class AnswerCardClickListener implements View.OnClickListener {

    /**
     * 0 selects the analysis adapter; 1 and any other value select the daily adapter.
     */
    public final int kind;
    public final Object owner;
    public final int position;

    /**
     * The adapter's type must match the kind value, or the cast in onClick throws
     * ClassCastException.
     */
    public AnswerCardClickListener(RecyclerView.Adapter adapter, int position, int i) {
        this.kind = i;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        switch (kind)
        {

            case 0: {
                AnalysisAnswerCardAdapter adapter = (AnalysisAnswerCardAdapter) owner;
                final int index = position;
                NullChecks.checkParameterNotNull(adapter, "this$0");
                // The listener is read at click time, so one set after construction is still used.
                AnalysisAnswerCardAdapter.OnPositionSelectListener positionSelectListener = adapter.listener;
                // With no listener set, the click does nothing.
                if (positionSelectListener != null) {
                    positionSelectListener.onPositionSelected(index);
                }

                break;
                
            }
            // Unknown kind values fall through to the daily adapter branch.
            case 1:
            default:
            {
                DailyAnswerCardAdapter adapter = (DailyAnswerCardAdapter) owner;
                final int index = position;
                NullChecks.checkParameterNotNull(adapter, "this$0");
                DailyAnswerCardAdapter.OnPositionSelectListener positionSelectListener = adapter.listener;
                if (positionSelectListener != null) {
                    positionSelectListener.onPositionSelected(index);
                }
                break;
            }

        }
    }
}
