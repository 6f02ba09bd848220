/*
 * Supplies the tab views and page fragments for OrderListActivity's ViewPager2 tabs. Each page is
 * an OrderListFragment that receives its tab name as an argument. When a tab binds as selected,
 * the adapter styles it, stores its label in the activity and, after a short delay, posts an
 * OrderRefreshBean with that label and the search text. Clicking a tab stores its status code in
 * the activity.
 */
package com.mellezo.kdntfwb.ui.order;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cy.tablayoutniubility.FragPageAdapterVp2;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.IViewHolder;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.event.OrderRefreshBean;
import com.xxl.libbase.utils.ThreadUtil;

import app.listener.DrmHelper;

import app.order.util.OrderUtils;

import org.greenrobot.eventbus.EventBus;

public final class OrderListTabAdapter extends FragPageAdapterVp2 {
    /**
     * Used for colours, for the search box and to write currentTabName and currentTabIndex back.
     */
    public final OrderListActivity activity;

    /**
     * Every tab uses the same layout, whatever its data.
     */
    @Override
    public int getTabLayoutID(int position, Object data) {
        String tabName = (String)data;
        return R.layout.main_tab_item;
    }

    @Override
    public void bindDataToTab(IViewHolder tabViewHolder, int position, Object nameStr, boolean isSelected) {
        String tabName = (String)nameStr;
        TabViewHolder tabViewHolder1 = (TabViewHolder)tabViewHolder;
        TextView tvTitle = (TextView)tabViewHolder1.getView(R.id.tabTextView);
        ImageView ivUnderline = (ImageView)tabViewHolder1.getView(R.id.ivUnderline);
        // A selected tab gets the accent colour, an underline and bold text, and triggers a
        // refresh. The refresh is posted after 280 - 90 = 190 ms.
        if (isSelected) {
            tvTitle.setTextColor(this.activity.getColor(R.color.b15));
            ivUnderline.setVisibility(View.VISIBLE);
            // Stores the displayed label, which includes the count suffix after showTabCounts has
            // run.
            this.activity.currentTabName = tabName;
            tvTitle.setTypeface(null, Typeface.BOLD);
            // 延迟刷新选中tab对应的订单列表
            ThreadUtil.create().postDelayed(() -> EventBus.getDefault().post(new OrderRefreshBean(tabName, true,
                    DrmHelper.trimmedText((EditText) activity.findViewByIdCached(R.id.edtSearch)))), 280L - 90);
        } else {
            tvTitle.setTextColor(this.activity.getColor(R.color.title_color));
            ivUnderline.setVisibility(View.GONE);
            tvTitle.setTypeface(null, Typeface.NORMAL);
        }

        tvTitle.setText(tabName);
        String className = this.activity.className;
    }

    /**
     * Maps the clicked label to a status code through OrderUtils and stores that code, not the
     * position.
     */
    @Override
    public void onTabClick(IViewHolder tabViewHolder, int position, Object nameStr) {
        String data = (String)nameStr;
        int staCode = OrderUtils.getStatusCode(data);
        this.activity.currentTabIndex = staCode;
        String className = this.activity.className;
    }

    /**
     * Each page is a new OrderListFragment with its tab name under "tab_name".
     */
    @Override
    public Fragment createFragment(Object o, int position) {
        String data = (String)o;
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The activity is passed to the superclass as the fragment host and kept for the callbacks
     * above.
     */
    public OrderListTabAdapter(OrderListActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
