/*
 * Lists PositiveRewardBean entries in item_positive_reward rows, each showing the incentive type
 * name and the money after a "+ " prefix. onCreateViewHolder inflates a row and ViewHolder finds
 * its three views once. onBindViewHolder fills them per position and sets a ClickListener on the
 * row body, built from the bean, this adapter and the number 4. Its fields and view ids match
 * NegativeRewardAdapter; the differences are the sign prefix, the layout and the listener class.
 */
package com.mellezo.kdntfwb.adapter.bill;

import app.listener.ClickListener;
import app.listener.DrmHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.PositiveRewardBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PositiveRewardAdapter extends RecyclerView.Adapter<PositiveRewardAdapter.ViewHolder> {


    public final Context context;
    public final long sourceId;
    public final List<PositiveRewardBean> rewards;

    /**
     * The list is checked for null; sourceId and context are kept as given.
     */
    public PositiveRewardAdapter(long sourceId, Context context, List<PositiveRewardBean> list) {
        Intrinsics.checkNotNullParameter(list, "rewards");
        this.sourceId = sourceId;
        this.context = context;
        this.rewards = list;
    }

    @Override
    public int getItemCount() {
        return this.rewards.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final PositiveRewardBean data = this.rewards.get(position);
        holder.nameView.setText(data.getKdIncentiveTypeName());
        // The money is appended after the "+ " prefix, so a value of 12.5 shows as "+ 12.5".
        holder.resultView.setText(DrmHelper.newBuilderString("+ ").append(data.getMoney()).toString());
        // The bean is captured at bind time, so the listener refers to the entry bound to this row
        // until the holder is rebound.
        holder.bodyLayout.setOnClickListener(new ClickListener(data,this,4));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = DrmHelper.inflateView(viewGroup, "parent", R.layout.item_positive_reward, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout bodyLayout;
        public final TextView nameView;
        public final TextView resultView;

        public ViewHolder(View view) {
            super(view);

            View name = view.findViewById(R.id.tvName);
            Intrinsics.checkNotNullExpressionValue(name, "view.findViewById(R.id.tvName)");
            this.nameView = (TextView) name;

            View result = view.findViewById(R.id.tvResult);
            Intrinsics.checkNotNullExpressionValue(result, "view.findViewById(R.id.tvResult)");
            this.resultView = (TextView) result;

            View body = view.findViewById(R.id.llBody);
            Intrinsics.checkNotNullExpressionValue(body, "view.findViewById(R.id.llBody)");
            this.bodyLayout = (LinearLayout) body;
        }
    }
}
