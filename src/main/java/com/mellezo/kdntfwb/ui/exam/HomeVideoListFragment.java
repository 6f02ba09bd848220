/*
 * Fragment for one video tab that does not load on creation: initData is empty, and loading is
 * driven by sticky ExamVideoRefreshBean events whose tab name matches this fragment's. Each
 * matching event builds query parameters from pageNum, a page size of 3 and the event's video type
 * code, then asks the presenter to load. Results come back through showVideoList into the list the
 * adapter shows. The fragment registers with the event bus in initViews and unregisters in
 * onDestroy.
 */
package com.mellezo.kdntfwb.ui.exam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.HomeVideoListAdapter;
import com.mellezo.kdntfwb.base.BaseFragment;
import com.mellezo.kdntfwb.bean.VideoBean;
import com.mellezo.kdntfwb.bean.VideoListBean;
import com.mellezo.kdntfwb.event.ExamVideoRefreshBean;

import app.presenter.BaseNetworkPresenter;
import app.presenter.HomeVideoListPresenter;

import app.view.HomeVideoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @说明: 视频列表
 */
public final class HomeVideoListFragment extends BaseFragment implements HomeVideoListView , View.OnClickListener {

    /**
     * At 1, the next result replaces the list; only a refresh event sets it back to 1 here.
     */
    public  int pageNum  =1;



    public List<VideoBean> videos = new ArrayList<>();
    public HomeVideoListAdapter adapter;

    /**
     * Compared with each event's tab name; String.valueOf turns a missing argument into the text
     * "null".
     */
    public String tabName = "";
    public String videoTypeCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video_list;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new HomeVideoListPresenter();
    }


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showVideoList(@NotNull VideoListBean bean) {
        // The list is cleared before the null check, so a first page with no list still removes
        // the old rows.
        if (pageNum==1){
            videos.clear();
        }
        List<VideoBean> list = bean.getList();
        if(list == null){
            adapter.notifyDataSetChanged();
            return;
        }
        videos.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        Bundle bundle = getArguments();
        if (bundle!=null){
          tabName = String.valueOf(bundle.getString("tab_name"));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((RecyclerView)findViewById(R.id.recyclerView)).setLayoutManager(layoutManager);
        adapter = new HomeVideoListAdapter(requireContext(), videos);
        ((RecyclerView)findViewById(R.id.recyclerView)).setAdapter(adapter);

        // Registering with a sticky subscriber can deliver the last ExamVideoRefreshBean at once,
        // so it comes after the adapter exists, which showVideoList needs.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void clearViewCache() {
        views.clear();
    }


    @Override
    public void showError(@NotNull String error) {
        showToast(error);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views from the destroyed layout must not be handed out for the next layout.
        views.clear();
    }


    // 维护一个 view cache，防止重复调用 findViewById
    public Map<Integer, View> views = new LinkedHashMap<>();

    private View findViewById(int id){
        // computeIfAbsent stores only non-null results, so a lookup made before the view exists is
        // tried again later.
        return views.computeIfAbsent(id, k -> {
            View view = getView();
            return view != null ? view.findViewById(id) : null;
        });
    }

    /**
     * Runs on the thread that posted the event; because it is sticky, the latest event is also
     * replayed on registration.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void doRefresh(@NotNull ExamVideoRefreshBean result) {
        // Every tab fragment receives each event; only the one whose tabName equals the event's
        // tab name acts on it.
        if (result.getTabName().equals(tabName)){
            videoTypeCode = result.getVideoTypeCode();
            HomeVideoListPresenter presenter = (HomeVideoListPresenter) this.presenter;
            assert presenter != null;
            if (result.isRefresh()){
                pageNum = 1;
            }
            HashMap<String,Object> maps = new HashMap<String,Object>();
            maps.put("pageNum",pageNum);
            maps.put("pageSize",3);
            maps.put("videoTypeCode", videoTypeCode);
            presenter.loadVideoList(maps,true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
