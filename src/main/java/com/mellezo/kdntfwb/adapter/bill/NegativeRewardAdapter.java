/*
 * Shows NegativeRewardBean entries, one item_negative_reward row each, with the incentive type
 * name and the money value. onCreateViewHolder inflates a row and ViewHolder finds its three
 * views. onBindViewHolder fills those views for a position and gives the row body a click listener
 * built from the row's bean, this adapter and the number 5. The adapter also keeps a sourceId and
 * a context as public final fields next to the list.
 */
package com.mellezo.kdntfwb.adapter.bill;

import app.listener.DrmHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.bill.NegativeRewardBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NegativeRewardAdapter extends RecyclerView.Adapter<NegativeRewardAdapter.ViewHolder> {
    public final Context context;
    public final long sourceId;
    public final List<NegativeRewardBean> rewards;

    /**
     * The list must not be null; sourceId and context are stored as given, without checks.
     */
    public NegativeRewardAdapter(long sourceId, Context context, List<NegativeRewardBean> list) {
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
        final NegativeRewardBean data = this.rewards.get(position);
        holder.nameView.setText(data.getKdIncentiveTypeName());
        // The money is converted with String.valueOf and shown bare, with no sign or unit added,
        // and the String avoids setText's int resource-id overload.
        holder.resultView.setText(String.valueOf(data.getMoney()));
        // The listener captures the bean bound to this row. A later rebind of the holder replaces
        // it, so a click always refers to the entry currently shown.
        holder.bodyLayout.setOnClickListener(new com.google.android.exoplayer2.ui.i_2(data, this, 5));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = DrmHelper.inflateView(viewGroup, "parent", R.layout.item_negative_reward, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ViewHolder(view);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout bodyLayout;
        public final TextView nameView;
        public final TextView resultView;

        /**
         * A missing view id, or a different view class in the layout, throws here when the holder
         * is created.
         */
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
