/*
 * Shows a paged list of exam records in a pull-to-refresh list, asking the presenter's model for
 * ten records per request. Pull-down resets page to 1 and pull-up advances it, and both go through
 * loadHistory; results come back later through showHistory, showError or showNetworkError. The
 * page counter and the loadingMore flag are shared between the request side and those result
 * handlers, so a failed load-more can roll the page back. An ExamPageCloseEvent whose close flag
 * is set finishes the screen.
 */
package com.mellezo.kdntfwb.ui.exam;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.ExamHistoryAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ExamHistoryBean;
import com.mellezo.kdntfwb.event.ExamPageCloseEvent;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ExamHistoryCallback;
import app.presenter.ExamHistoryPresenter;

import app.view.ExamHistoryView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.Subscribe;

/**
 * @说明: 历史纪录
 */
public final class ExamHistorysActivity extends BaseActivity implements ExamHistoryView {

    /**
     * 1-based page index sent with each request; on page 1 the list is replaced rather than
     * appended to.
     */
    public int page = 1;

    /**
     * True only while a pull-up request is outstanding, so onLoadFailed knows whether to undo the
     * page increment.
     */
    private boolean loadingMore = false;

    public static final int PAGE_INIT = 0;

    public ExamHistoryAdapter adapter;

    public ArrayList<ExamHistoryBean> histories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_history;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new ExamHistoryPresenter();
    }

    @Override
    public void initViews() {
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        ((TextView)findViewByIdCached(R.id.tvTitle)).setText("考试记录");

        // The adapter is built on the same histories list that showHistory changes, so notifying
        // it is enough to redraw.
        adapter = new ExamHistoryAdapter(histories);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((RecyclerView)findViewByIdCached(R.id.recyclerView)).setLayoutManager(layoutManager);
        ((RecyclerView)findViewByIdCached(R.id.recyclerView)).setAdapter(adapter);
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).setOnLoadMoreListener(layout -> {
                    //上拉加载
                    page++;
                    // Marks this request as a load-more so that a failure can restore the page,
                    // e.g. a failed page 3 goes back to 2.
                    loadingMore = true;
                    loadHistory(false);
        });
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).setOnRefreshListener(layout -> {
            //下拉刷新
            page = 1;
            // loadingMore is left as it is here; showHistory or onLoadFailed resets it when the
            // response arrives.
            loadHistory(false);
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void initData() {
        loadHistory(true);
    }

    /**
     * showLoading is true only for the first load from initData; the refresh and load-more
     * gestures pass false. Nothing is requested when the presenter has no model or no view.
     */
    public final void loadHistory(boolean showLoading){
        ExamHistoryPresenter presenter = (ExamHistoryPresenter) this.presenter;
        assert presenter != null;
        ExamHistoryView view = presenter.getView();
        if (presenter.model != null && view != null) {
            // When the network check fails, no request is sent and the view is told directly, so
            // showNetworkError still runs onLoadFailed to end the refresh or load-more animation.
            if (!presenter.checkNetwork(view, showLoading)) {
                view.showNetworkError();
            } else {
                // request one page of 10 records
                StrApiRepository1 model = (StrApiRepository1) presenter.model;
                ExamHistoryCallback callback = new ExamHistoryCallback(presenter, view);
                // Requests the current page with a page size of 10; the callback hands the parsed
                // result back to this view.
                model.request(model.api.pageTestPapers(page, 10), new StringCallbackSubscriber(callback));
            }
        }
    }


    @Override
    public void showError(@NotNull String error) {
        // Ends the refresh or load-more animation and undoes a pending page increment before the
        // toast.
        onLoadFailed();
        showToast(error);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showHistory(@NotNull List<ExamHistoryBean> infos) {
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        loadingMore = false;
        // On page 1 the old records are dropped and the empty or list state is chosen from this
        // response; later pages only append, so an empty later page leaves the list unchanged.
        if (page==1){
            histories.clear();
            if (infos.isEmpty()){
                findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
                findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
                findViewByIdCached(R.id.vNetworkErr).setVisibility(View.GONE);
            }else {
                findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
                findViewByIdCached(R.id.vNetworkErr).setVisibility(View.GONE);
                findViewByIdCached(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
        }
        histories.addAll(infos);
        // Whole-list refresh, because on page 1 every row may have been replaced.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudyDone(@NotNull ExamPageCloseEvent result) {
        // Only a true close flag closes this screen; an event with a false flag is ignored.
        if (result.isClose()){
            finish();
        }
    }

    @Override
    public void showNetworkError() {
        // The empty view and the list are hidden as well, so after a network failure only the
        // error view shows, even if earlier pages had loaded.
        onLoadFailed();
        findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
        findViewByIdCached(R.id.vNetworkErr).setVisibility(View.VISIBLE);
        findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
    }

    private void onLoadFailed() {
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout)findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        // Rolls back only a pull-up page increment; a pull-down has already set page to 1 and
        // needs no undo.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
    }

    // 维护一个 view cache，防止重复调用 findViewById
    public Map<Integer, View> views = new LinkedHashMap<>();

    @Override
    public View findViewByIdCached(int id){
        // Each id is looked up once with findViewById and the stored view is returned afterwards;
        // computeIfAbsent does not store a null result, so an id that is not found is looked up
        // again on the next call.
        return views.computeIfAbsent(id, k -> findViewById(id));
    }
}
