package com.mellezo.kdntfwb.ui.bill;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.bill.MyBillAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;
import com.mellezo.kdntfwb.event.InvoiceUpdateEvent;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.api.StrApiRepository1;
import app.bill.callbacks.MyBillDateListener;
import app.bill.callbacks.MyBillListener;
import app.contract.BillView;
import app.order.util.UiHelper;
import app.presenter.BillPresenter;
import app.presenter.ReferenceCallback;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The worker's monthly bills: a month picker, pull-to-refresh, and confirming a bill. */
public final class MyBillActivity extends BaseActivity<BillView, BillPresenter> implements BillView {
    public long monthStartTime;
    public int maxDay;
    public MyBillAdapter adapter;
    public ArrayList<MyBillBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    @Override
    public BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    public void initViews() {
        setLightStatusBarStyle();
        ((TopTitleBar) findViewByIdCached(R.id.topBar)).setOnTopBarClickListener(new MyBillListener(this));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MaterialHeader(this, null));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new MyBillListener(this));
        // The last twelve months, newest first; picking one goes through MyBillDateListener.
        ArrayList<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            months.add(String.format("%d年%02d月", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
            calendar.add(Calendar.MONTH, -1);
        }
        findViewByIdCached(R.id.llDateSelect).setOnClickListener(v -> UiHelper.showOptionPicker(this, months, "选择月份", new MyBillDateListener(this)));
        RecyclerView recyclerView = (RecyclerView) findViewByIdCached(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyBillAdapter(this, list);
        adapter.setOnSureClickListener(this::confirmBill);
        recyclerView.setAdapter(adapter);
        new MyBillDateListener(this).setValue(0, months.get(0));
    }

    @Override
    public void initData() {
    }

    /** Reloads the bills of the chosen month; showProgress shows the waiting dialog. */
    public final void refreshBills(boolean showProgress) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("startTime", monthStartTime);
        params.put("endTime", maxDay * 24 * 60 * 60 * 1000L + monthStartTime - 1000);
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        presenter.loadBills(params, showProgress);
    }

    /** An invoice was submitted: the month is loaded again, so its bill carries the invoice. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onInvoiceUpdate(InvoiceUpdateEvent event) {
        if (event.getRefresh()) {
            refreshBills(false);
        }
    }

    /** Confirms a bill, then reloads the month. */
    private void confirmBill(long id) {
        StrApiRepository1 repository = presenter.billModel;
        if (repository == null) {
            return;
        }
        Ref.ObjectRef<BillView> view = new Ref.ObjectRef<>();
        view.element = this;
        repository.request(repository.apiService.confirmSettlement(id), new ReferenceCallback(presenter, view));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showBills(BaseListBean list) {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        this.list.clear();
        if (list.getList() != null) {
            for (Object item : list.getList()) {
                this.list.add((MyBillBean) item);
            }
        }
        adapter.notifyDataSetChanged();
        findViewByIdCached(R.id.vNull).setVisibility(this.list.isEmpty() ? View.VISIBLE : View.GONE);
        findViewByIdCached(R.id.recyclerView).setVisibility(this.list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showReferenceResult(String result) {
        refreshBills(true);
    }
}
