package com.mellezo.kdntfwb.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import app.presenter.BannerListCallback;
import app.presenter.ExamHomeCallback2;
import app.presenter.ExamHomePresenter;
import app.view.ExamHomeView;

import com.google.android.material.tabs.TabLayout;
import com.lzj.gallery.library.views.BannerViewPager;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.ExamHomeVideosAdapter;
import com.mellezo.kdntfwb.base.BaseFragment;
import com.mellezo.kdntfwb.bean.BannerBean;
import com.mellezo.kdntfwb.bean.ExamHomeBean;
import com.mellezo.kdntfwb.bean.ExamHomeVideoBean;
import com.mellezo.kdntfwb.event.ExamHomeVideoStudyDoneEvent;
import com.mellezo.kdntfwb.event.ExamVideoRefreshBean;
import com.mellezo.kdntfwb.ui.exam.HomeVideoListFragment;
import com.mellezo.kdntfwb.ui.exam.StartExamActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The exam/training tab of the main screen: banners, the exam-start button, the training videos by type and, per type, its videos (one tab each). */
public class ExamHomeFragment extends BaseFragment<ExamHomeView, ExamHomePresenter> implements ExamHomeView {
    /** The qualification exam (上岗考试) this tab trains for, as ExamResultActivity asks it. */
    public static final int TEST_ID = 1;
    public final List<ExamHomeVideoBean> videos = new ArrayList<>();
    public ExamHomeVideosAdapter videosAdapter;
    /** Filled by showExamHome: the exam opens only once the server says so, else openTips is shown. */
    public boolean openTest;
    public String openTips = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    public ExamHomePresenter createPresenter() {
        return new ExamHomePresenter();
    }

    @Override
    public void initViews() {
        videosAdapter = new ExamHomeVideosAdapter(videos);
        videosAdapter.displayMode = 0;
        videosAdapter.categoryId = (long) TEST_ID;
        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videosAdapter);
        requireView().findViewById(R.id.tvStartExam).setOnClickListener(v -> startExam());
        ((SmartRefreshLayout) requireView().findViewById(R.id.refreshLayout)).setOnRefreshListener(layout -> initData());
        ((TabLayout) requireView().findViewById(R.id.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showVideoType(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        ExamHomePresenter p = presenter;
        ExamHomeView view = p.getView();
        if (p.api != null && view != null && p.checkNetwork(view, false)) {
            StrApiRepository1 repository = (StrApiRepository1) p.api;
            Map<String, Object> map = new HashMap<>();
            map.put("testId", TEST_ID);
            repository.request(repository.api.listHomeVideos(p.toRequestBody(map)), new StringCallbackSubscriber(new ExamHomeCallback2(p, view)));
            repository.request(repository.api.listEnabledBanners(2), new StringCallbackSubscriber(new BannerListCallback(p, view)));
        } else if (getView() != null) {
            ((SmartRefreshLayout) getView().findViewById(R.id.refreshLayout)).finishRefresh();
        }
    }

    /** 开始考试: opens the exam when it is open, else shows why not. */
    public void startExam() {
        if (openTest) {
            Intent intent = new Intent(getContext(), StartExamActivity.class);
            intent.putExtra("key_exam_testId", TEST_ID);
            startActivity(intent);
        } else {
            showToast(openTips);
        }
    }

    @Override
    public void showExamHome(ExamHomeBean bean) {
        ((SmartRefreshLayout) requireView().findViewById(R.id.refreshLayout)).finishRefresh();
        openTest = bean.getOpenTest() == 1;
        openTips = bean.getOpenTips();
        videos.clear();
        videos.addAll(bean.getVideos());
        videosAdapter.notifyDataSetChanged();
        requireView().findViewById(R.id.vNull).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        // One tab per video type; adding the first selects it.
        TabLayout types = requireView().findViewById(R.id.tabLayout);
        types.removeAllTabs();
        for (ExamHomeVideoBean type : videos) {
            types.addTab(types.newTab().setText(type.getVideoTypeName()));
        }
    }

    /** Shows the chosen type's own video list (HomeVideoListFragment, made on first choice) and asks it to load from page 1. */
    public void showVideoType(int position) {
        ExamHomeVideoBean type = videos.get(position);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment shown : getChildFragmentManager().getFragments()) {
            transaction.hide(shown);
        }
        Fragment page = getChildFragmentManager().findFragmentByTag(type.getVideoTypeName());
        if (page == null) {
            page = new HomeVideoListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tab_name", type.getVideoTypeName());
            page.setArguments(bundle);
            transaction.add(R.id.flContent, page, type.getVideoTypeName());
        }
        transaction.show(page).commitNowAllowingStateLoss();
        EventBus.getDefault().postSticky(new ExamVideoRefreshBean(type.getVideoTypeName(), true, type.getVideoTypeCode()));
    }

    @Override
    public void onBannerList(List<BannerBean> list) {
        ArrayList<String> imgs = new ArrayList<>();
        for (BannerBean item : list) {
            imgs.add(item.getBannerUrl());
        }
        ((BannerViewPager) requireView().findViewById(R.id.banner)).initBanner(imgs, false)
                .addPageMargin(0, 0)
                .addStartTimer(3)
                .addPoint(7, R.drawable.shape_banner_point_on, R.drawable.shape_banner_point_off)
                .addDefaultImg(R.drawable.banner_default_1)
                .finishConfig();
    }

    /** A video studied to the end or an exam taken may change the videos' state and openTest: reload. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStudyDone(ExamHomeVideoStudyDoneEvent event) {
        if (event.isDone() && getView() != null) {
            EventBus.getDefault().removeStickyEvent(event);
            initData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
