/*
 * Binds RepairBean records into item_repair_list rows for a RecyclerView. It turns the repair
 * status code and bydIsCell flag into a styled status label, and turns the address, requirement
 * type and dispatch time into text through OrderUtils and OrderLabelUtils. Each bind attaches new
 * RepairItemClickListener and RepairActionClickListener instances that carry the repair and this
 * adapter, plus an int that separates the two views sharing each listener class.
 */
package com.mellezo.kdntfwb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.RepairBean;

import app.util.OrderLabelUtils;

import kotlin.jvm.internal.Intrinsics;

import listener.RepairActionClickListener;
import listener.RepairItemClickListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.order.util.OrderUtils;

public final class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.ViewHolder> {

    /**
     * Used for color lookups during binding; not null-checked.
     */
    public final Context context;
    /**
     * The caller's list, kept by reference; the constructor names it orders, so the Kotlin null
     * check reports that name.
     */
    public final List<RepairBean> repairs;

    public RepairListAdapter(Context context, List<RepairBean> orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        this.context = context;
        this.repairs = orders;
    }

    /**
     * Caches the row's twelve child views once per inflated item; a missing id in item_repair_list
     * throws from the Kotlin not-null check.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView orderIdText;
        public final TextView titleText;
        public final TextView phoneText;
        public final TextView statusText;
        public final TextView status2Text;
        public final TextView contactButton;
        public final TextView locationText;
        public final TextView installedText;
        public final TextView orderTimeText;

        public final ConstraintLayout bodyLayout;
        public final TextView completeButton;
        public final TextView brandText;


        public ViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.tvOrderId);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvOrderId)");
            this.orderIdText = (TextView) child;
            child = view.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvTitle)");
            this.titleText = (TextView) child;
            child = view.findViewById(R.id.tvPhone);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvPhone)");
            this.phoneText = (TextView) child;
            child = view.findViewById(R.id.tvStatus);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvStatus)");
            this.statusText = (TextView) child;
            child = view.findViewById(R.id.tvStatus2);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvStatus2)");
            this.status2Text = (TextView) child;
            child = view.findViewById(R.id.tvBtnContact);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBtnContact)");
            this.contactButton = (TextView) child;
            child = view.findViewById(R.id.tvLocation);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvLocation)");
            this.locationText = (TextView) child;
            child = view.findViewById(R.id.tvYiZhuang);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvYiZhuang)");
            this.installedText = (TextView) child;

            child = view.findViewById(R.id.tvOrderTime);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvOrderTime)");
            this.orderTimeText = (TextView) child;


            child = view.findViewById(R.id.clBody);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.clBody)");
            this.bodyLayout = (ConstraintLayout) child;
            child = view.findViewById(R.id.tvBtnComplete);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBtnComplete)");
            this.completeButton = (TextView) child;
            child = view.findViewById(R.id.tvBrand);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.tvBrand)");
            this.brandText = (TextView) child;

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repair_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be within repairs; List.get throws otherwise.
        RepairBean repair = this.repairs.get(position);
        holder.titleText.setText(repair.getContactName());
        holder.orderIdText.setText("订单编号：" + repair.getOrderCode());
        holder.brandText.setText(OrderUtils.getFactoryName(repair.getCarBrand()));

        // Visibility is set in both branches, so a recycled holder never keeps the extra status
        // label from an earlier repair.
        if(repair.isElec() == 1){
            holder.status2Text.setVisibility(View.VISIBLE);
            holder.status2Text.setText("已暂停");
        }else{
            holder.status2Text.setVisibility(View.GONE);
        }
        holder.phoneText.setText(repair.getContactMobile());

        int color;
        int background;
        // Same precedence as OrderListAdapter: 10700, 500 and 10800 get the warning style, then
        // 11000 gets special, then 200 or bydIsCell 2 gets inactive, and everything else is
        // normal; bydIsCell is checked only after the first two tests fail.
        if (repair.getKdRepairOrderStatus() != 10700 && repair.getKdRepairOrderStatus() != 500 && repair.getKdRepairOrderStatus() != 10800) {
            if (repair.getKdRepairOrderStatus() == 11000) {
                color = this.context.getColor(R.color.status_text_special);
                background = R.drawable.bg_status_special;
            } else if (repair.getKdRepairOrderStatus() != 200 && repair.getBydIsCell() != 2) {
                color = this.context.getColor(R.color.status_text_normal);
                background = R.drawable.bg_status_normal;
            } else {
                color = this.context.getColor(R.color.status_text_inactive);
                background = R.drawable.bg_status_inactive;
            }
        } else {
            color = this.context.getColor(R.color.status_text_warning);
            background = R.drawable.bg_status_warning;
        }

        holder.statusText.setTextColor(color);
        holder.statusText.setBackgroundResource(background);
        String statusText;
        // bydIsCell 2 wins over the status switch and gives the same cancelled label as status
        // 200.
        if(repair.getBydIsCell()==2){
            statusText="已取消";
        }else{
            // Each listed status code maps to a fixed label; an unlisted code falls to default and
            // leaves the status text empty, while it still gets a style from the block above. For
            // example, 10600 shows its label with the normal style, while 10500 would be blank
            // with the normal style.
            switch (repair.getKdRepairOrderStatus()){
                case 0:
                    statusText="全部";
                    break;
                case 200:
                    statusText="已取消";
                    break;
                case 100:
                    statusText="待取消";
                    break;
                case 500:
                    statusText="待审核";
                    break;
                case 10400:
                    statusText="已联系";
                    break;
                case 10700:
                    statusText="待示例公司审核";
                    break;
                case 10900:
                    statusText="已完成";
                    break;
                case 11000:
                    statusText="驳回";
                    break;
                case 10300:
                    statusText="接单中";
                    break;
                case 10800:
                    statusText="待厂商审核";
                    break;
                case 10600:
                    statusText="待服务商审核";
                    break;
                default:
                    statusText="";
                    break;
            }
        }


        holder.statusText.setText(statusText);
        // Both texts come from OrderLabelUtils, which takes the whole repair for the address but
        // only the requirement type for the second label.
        holder.locationText.setText(OrderLabelUtils.getAddrLable(repair));
        holder.installedText.setText(OrderLabelUtils.getRequirmentTypeLable(repair.getRequirmentType()));

        TextView orderTimeText = holder.orderTimeText;
        // Unlike the install time in OrderListAdapter, this row is never hidden: a null or 0
        // dispatch time shows the prefix with nothing after it.
        StringBuilder builder = (new StringBuilder()).append("下单时间：");
        Long time = repair.getDispatchTime();
        String timeText = "";
        if (null != time && 0L != time) {
            // The millisecond value is formatted to the second, with a new formatter on each bind.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
            timeText = format.format(time);
            Intrinsics.checkNotNullExpressionValue(timeText, "SimpleDateFormat(\"yyyy-M…ale.CHINESE).format(time)");
        }
        orderTimeText.setText(builder.append(timeText).toString());
        // phoneText and completeButton share RepairItemClickListener with ints 0 and 1, and
        // contactButton and bodyLayout share RepairActionClickListener with 0 and 1; new instances
        // on each bind keep recycled rows tied to the current repair.
        holder.phoneText.setOnClickListener(new RepairItemClickListener(repair, this, 0));
        holder.contactButton.setOnClickListener(new RepairActionClickListener(this, repair, 0));
        holder.completeButton.setOnClickListener(new RepairItemClickListener(repair, this, 1));
        holder.bodyLayout.setOnClickListener(new RepairActionClickListener(this, repair, 1));


    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, so changes to the shared list need a notify
        // call from its owner.
        return this.repairs.size();
    }

}
