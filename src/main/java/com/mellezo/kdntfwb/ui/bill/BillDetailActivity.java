/*
 * Shows the summary of one bill, decoded from a JSON string in the "billDetail" extra, as total,
 * order amount, positive reward and negative reward text. initViews sets the status-bar style and
 * a top-bar listener. initData decodes the bill, fills in the amounts and attaches click listeners
 * to the three amount rows, each of which is given this activity. Views are fetched through
 * findViewByIdCached.
 */
package com.mellezo.kdntfwb.ui.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.a_2;

import app.view.BaseView2;
import app.bill.callbacks.BillDetailClickListener;

import com.google.android.exoplayer2.ui.f_2;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.presenter.BaseNetworkPresenter;
import app.presenter.HomePresenter;

import app.listener.DrmHelper;
import app.listener.Utils;

public final class BillDetailActivity extends BaseActivity implements BaseView2 {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Cache used by findViewByIdCached, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Id of the decoded bill; it stays 0 when the extra is missing or empty.
     */
    public long billId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();
        ((TopTitleBar) findViewByIdCached(R.id.topBar)).setOnTopBarClickListener(new a_2(this, 12));
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString("billDetail");
            // With no "billDetail" extra, or an empty one, the text views keep their layout text,
            // but the row listeners below are still attached.
            if (!TextUtils.isEmpty(string)) {
                MyBillBean myBillBean = (MyBillBean) Utils.fromJson2(string, MyBillBean.class);
                this.billId = myBillBean.getId();
                ((TextView) findViewByIdCached(R.id.tvTotalAmount)).setText(String.valueOf(myBillBean.getWorkerJiesuanPriceSum()));
                // A zero or negative amount shows as "0", and a positive one gets a leading "+ ".
                // For example, 12.5 reads "+ 12.5".
                if (myBillBean.getWorkerPriceSum() <= 0.0d) {
                    ((TextView) findViewByIdCached(R.id.tvOrderAmount)).setText("0");
                } else {
                    ((TextView) findViewByIdCached(R.id.tvOrderAmount)).setText(DrmHelper.newBuilderString("+ ").append(myBillBean.getWorkerPriceSum()).toString());
                }
                if (myBillBean.getZhengPriceDuizhangWorker() <= 0.0d) {
                    ((TextView) findViewByIdCached(R.id.tvPositiveReward)).setText("0");
                } else {
                    ((TextView) findViewByIdCached(R.id.tvPositiveReward)).setText(DrmHelper.newBuilderString("+ ").append(myBillBean.getZhengPriceDuizhangWorker()).toString());
                }
                // Only values above zero are printed, with a "- " prefix, so 3.0 reads "- 3.0";
                // zero or less reads "0".
                if (myBillBean.getFuPriceDuizhangWorker() <= 0.0d) {
                    ((TextView) findViewByIdCached(R.id.tvNegativeReward)).setText("0");
                } else {
                    ((TextView) findViewByIdCached(R.id.tvNegativeReward)).setText(DrmHelper.newBuilderString("- ").append(myBillBean.getFuPriceDuizhangWorker()).toString());
                }
            }
        }
        // These listeners are attached outside the extras check, so the rows can be tapped even
        // when no bill was decoded.
        findViewByIdCached(R.id.llPositiveReward).setOnClickListener(new BillDetailClickListener(this, 0));
        findViewByIdCached(R.id.llNegativeReward).setOnClickListener(new f_2(this, 10));
        findViewByIdCached(R.id.llOrderAmount).setOnClickListener(new BillDetailClickListener(this, 1));
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new HomePresenter(1);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onError(String str) {
        // A null message is rejected with an exception before anything is shown as a toast.
        Intrinsics.checkNotNullParameter(str, "error");
        showToast(str);
    }

    // Looks a view up by id once and caches it for later calls.
    @Override
    public View findViewByIdCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            // Only views that are found get cached; a miss returns null and is searched again on
            // the next call.
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            view = null;
        }
        return view;
    }
}
