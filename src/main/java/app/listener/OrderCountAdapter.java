package app.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.OrderCountGVBean;

import java.util.List;

/**
 *@功能描述：订单数量统计显示适配器
 */
public class OrderCountAdapter extends BaseAdapter {
    public Context context;
    /**
     * The list is held by reference; changes to it appear after notifyDataSetChanged().
     */
    public List<OrderCountGVBean> orderCountGVBeans;

    public OrderCountAdapter(Context context, List<OrderCountGVBean> orderCountGVBeans) {
        this.context = context;
        this.orderCountGVBeans = orderCountGVBeans;
    }

    @Override
    public int getCount() {
        return orderCountGVBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return orderCountGVBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with their items when the list
        // changes.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when none is recycled; the holder in the tag avoids repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_order_count, parent, false);

            holder = new ViewHolder();
            holder.orderName = (TextView) convertView.findViewById(R.id.tv_order_count_name);
            holder.orderNum = (TextView) convertView.findViewById(R.id.tv_order_count);
            holder.orderIcon = (ImageView) convertView.findViewById(R.id.iv_order_count_icon);
            holder.orderBg = (LinearLayout) convertView.findViewById(R.id.ll_order_count_bg);

            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        OrderCountGVBean orderCountGVBean = orderCountGVBeans.get(position);
        holder.orderName.setText(orderCountGVBean.getName());
        // A negative count shows "-" instead of a number; zero shows "0".
        if (orderCountGVBean.getCount() < 0) {
            holder.orderNum.setText("-");
        } else {
            holder.orderNum.setText("" + orderCountGVBean.getCount());

        }

        // Background and icon are set on every bind so recycled rows do not keep the old images.
        holder.orderBg.setBackgroundResource(orderCountGVBean.getBgId());
        holder.orderIcon.setImageResource(orderCountGVBean.getIcon());

        return convertView;
    }

    public static class ViewHolder {
        public LinearLayout orderBg;
        public ImageView orderIcon;
        public TextView orderNum;
        public TextView orderName;

        public ViewHolder() {
        }
    }
}
