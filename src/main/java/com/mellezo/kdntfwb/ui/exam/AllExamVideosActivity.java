/*
 * Lists exam study videos with three tabs, selectable tags, a search box, pull-to-refresh and
 * paged loading. Every list request goes through loadVideos, which builds its query from the
 * shared fields pageNum, keywords, videoTypeCode, examTestId and tabIndex. Results return through
 * onVideosLoaded, showNetworkError or showError. Tab, tag and refresh actions reset pageNum to 1,
 * which makes onVideosLoaded replace the list. Load-more increments pageNum, its results are
 * appended, and both error callbacks step pageNum back. onStudyDone marks a listed video finished
 * when a study-done event arrives.
 */
package com.mellezo.kdntfwb.ui.exam;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.VideoListAdapter;
import com.mellezo.kdntfwb.adapter.VideoTagsAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.ExamVideoBean;
import com.mellezo.kdntfwb.bean.ExamVideoTagsBean;
import com.mellezo.kdntfwb.event.ExamVideoStudyDoneEvent;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;

import app.presenter.BaseNetworkPresenter;
import app.presenter.ExamVideoCallback;
import app.presenter.TagsPresenter;
import app.presenter.VideoTagsCallback;

import app.view.ExamVideoView;

import search.SearchKeyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AllExamVideosActivity extends BaseActivity implements ExamVideoView {

    // ==================== 常量 ====================
    public static final int DEFAULT_CODE = 0;

    // ==================== 分页参数 ====================
    public int pageNum = 1;

    /** 搜索关键字 */
    public String keywords = "";
    /** 视频类型code */
    public String videoTypeCode = "";
    /** 默认视频类型code */
    public String defaultVideoTypeCode = "";
    /** 考试 试题编号 */
    public int examTestId;
    /** 选中的Tab索引 */
    public int tabIndex;

    // ==================== 数据 ====================
    public ArrayList<ExamVideoTagsBean> tags;
    public ArrayList<ExamVideoBean> videos;

    // ==================== Adapter ====================
    public VideoTagsAdapter tagsAdapter;
    public VideoListAdapter videoAdapter;

    // ==================== 视图缓存 ====================
    public Map<Integer, View> viewCache;

    // ==================== 构造方法 ====================

    public AllExamVideosActivity() {
        tags = new ArrayList<>();
        videos = new ArrayList<>();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * initData and loadVideos cast presenter to TagsPresenter and its api to StrApiRepository1, so
     * createPresenter must keep returning a TagsPresenter.
     */
    @Override
    public BaseNetworkPresenter createPresenter() {
        return new TagsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_exam_videos;
    }

    /**
     * computeIfAbsent stores nothing for a null lookup, so a missing id is searched again each
     * call. Callers use the result without null checks.
     */
    @Override
    public View findViewByIdCached(int id) {
        return viewCache.computeIfAbsent(id, key -> {
            View view = findViewById(key);
            return view != null ? view : null;
        });
    }

    @Override
    public void initData() {
        // 加载初始数据
        loadVideos(true);

        // 加载视频标签
        Map<String, Object> map = new HashMap<>();
        // Tab 0 puts required as null (HashMap keeps the key), tab 1 puts 1 and any other index
        // puts 0. loadVideos uses the same mapping.
        map.put("required", tabIndex == 0 ? null : tabIndex == 1 ? Integer.valueOf(1) : Integer.valueOf(0));
        map.put("testId", examTestId);
        TagsPresenter tagsPresenter = (TagsPresenter) presenter;
        ExamVideoView view = tagsPresenter.getView();
        // Tags are fetched only with an api, an attached view and a passing network check. Unlike
        // loadVideos, a failed check here calls no error handler.
        if (tagsPresenter.api != null && view != null && tagsPresenter.checkNetwork(view, false)) {
            StrApiRepository1 repository = (StrApiRepository1) tagsPresenter.api;
            RequestBody body = tagsPresenter.toRequestBody(map);
            VideoTagsCallback callback = new VideoTagsCallback(tagsPresenter, view);
            repository.execute(repository.api.listVideoTypes(body), new StringCallbackSubscriber(callback));
        }
    }

    @Override
    public void initViews() {
        setLightStatusBar();

        // Tab布局
        findViewByIdCached(R.id.ivBack).setOnClickListener(this);
        findViewByIdCached(R.id.llTabAll).setOnClickListener(this);
        findViewByIdCached(R.id.llTabBx).setOnClickListener(this);
        findViewByIdCached(R.id.llTabXx).setOnClickListener(this);

        // 解析传入参数
        Bundle bundle = getIntent().getExtras();
        // Without extras, both type codes stay "" and examTestId stays 0.
        if (bundle != null) {
            // The incoming code is kept twice. videoTypeCode follows tag picks, while
            // defaultVideoTypeCode is what deselecting a tag restores.
            videoTypeCode = bundle.getString("key_videoTypeCode", "");
            defaultVideoTypeCode = videoTypeCode;
            bundle.getLong("key_userExamId");
            // 考试 试题编号
            examTestId = bundle.getInt("key_exam_testId");
        }

        // 初始化视频标签列表
        tagsAdapter = new VideoTagsAdapter(tags);
        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ((RecyclerView) findViewByIdCached(R.id.rvTags)).setLayoutManager(tagsLayoutManager);
        ((RecyclerView) findViewByIdCached(R.id.rvTags)).setAdapter(tagsAdapter);

        // 标签点击监听
        tagsAdapter.setOnTagClickListener(new VideoTagsAdapter.OnTagClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTagClick(String code, int id) {
                // With no tags loaded, a tag click does nothing, not even a reload.
                if (tags.isEmpty()) {
                    return;
                }

                for (ExamVideoTagsBean item : tags) {
                    if (id != item.getId()) {
                        continue;
                    }

                    // 更新选中状态
                    if (!item.isSelect()) {
                        // Picking an unselected tag clears every other tag first, so at most one
                        // tag is selected afterwards. Clicking the selected tag instead deselects
                        // it and falls back to the default code.
                        for (ExamVideoTagsBean d : tags) {
                            d.setSelect(false);
                        }
                        item.setSelect(true);
                        videoTypeCode = item.getVideoTypeCode();
                    } else {
                        item.setSelect(false);
                        videoTypeCode = defaultVideoTypeCode;
                    }
                    break;
                }

                // If no tag has the clicked id, selection and code stay as they were, but the list
                // is still reset to page 1 and reloaded.
                tagsAdapter.notifyDataSetChanged();
                pageNum = 1;
                loadVideos(true);
            }
        });

        // 搜索框
        ((EditText) findViewByIdCached(R.id.edtSearch)).setOnKeyListener(new SearchKeyListener(this, 0));

        // 视频列表
        videoAdapter = new VideoListAdapter(this, videos);
        videoAdapter.selectedPosition = examTestId;

        WrapContentLinearLayoutManager videosLayoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((RecyclerView) findViewByIdCached(R.id.recyclerView)).setLayoutManager(videosLayoutManager);
        ((RecyclerView) findViewByIdCached(R.id.recyclerView)).setAdapter(videoAdapter);

        // 刷新监听
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setOnRefreshListener((refreshLayout) -> {
            // Page 1 makes onVideosLoaded clear the list before adding the new items.
            pageNum = 1;
            loadVideos(true);
        });

        // 加载更多监听
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).setOnLoadMoreListener(refreshLayout -> {
            // pageNum advances before the request, and either error callback steps it back. From
            // page 3, a failed load of page 4 leaves pageNum at 3, so the next load-more asks for
            // page 4 again.
            pageNum++;
            loadVideos(true);
        });
    }

    // ==================== 加载数据 ====================

    public final void loadVideos(boolean showProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", keywords);
        map.put("pageNum", pageNum);
        // Ten items per page; pageNum counts from 1.
        map.put("pageSize", 10);
        map.put("testId", examTestId);
        map.put("videoTypeCode", videoTypeCode);
        map.put("required", tabIndex == 0 ? null : tabIndex == 1 ? Integer.valueOf(1) : Integer.valueOf(0));

        TagsPresenter tagsPresenter = (TagsPresenter) presenter;
        ExamVideoView view = tagsPresenter.getView();
        if (tagsPresenter.api != null && view != null) {
            // A failed network check calls showNetworkError directly, which also rolls back
            // pageNum. With no api or no view, nothing is sent and no callback runs.
            if (!tagsPresenter.checkNetwork(view, showProgress)) {
                view.showNetworkError();
            } else {
                StrApiRepository1 repository = (StrApiRepository1) tagsPresenter.api;
                RequestBody body = tagsPresenter.toRequestBody(map);
                ExamVideoCallback callback = new ExamVideoCallback(tagsPresenter, view);
                repository.execute(repository.api.listAllHomeVideos(body), new StringCallbackSubscriber(callback));
            }
        }
    }

    // ==================== UI辅助 ====================

    /**
     * 切换Tab样式并重新加载列表
     */
    public final void selectTab(int index) {
        int normalColor = getColor(R.color.tab_text_normal);
        int selectedColor = getColor(R.color.c_main);

        // 重置所有Tab颜色
        ((TextView) findViewByIdCached(R.id.tvTabAll)).setTextColor(normalColor);
        ((TextView) findViewByIdCached(R.id.tvTabBx)).setTextColor(normalColor);
        ((TextView) findViewByIdCached(R.id.tvTabXx)).setTextColor(normalColor);

        // 重置所有下划线
        findViewByIdCached(R.id.vTabAll).setVisibility(View.INVISIBLE);
        findViewByIdCached(R.id.vTabBx).setVisibility(View.INVISIBLE);
        findViewByIdCached(R.id.vTabXx).setVisibility(View.INVISIBLE);

        // tabIndex is stored before loading because loadVideos reads it to fill required. An index
        // outside 0 to 2 highlights no tab and maps to required 0.
        tabIndex = index;

        switch (tabIndex) {
            case 0:
                ((TextView) findViewByIdCached(R.id.tvTabAll)).setTextColor(selectedColor);
                findViewByIdCached(R.id.vTabAll).setVisibility(View.VISIBLE);
                break;
            case 1:
                ((TextView) findViewByIdCached(R.id.tvTabBx)).setTextColor(selectedColor);
                findViewByIdCached(R.id.vTabBx).setVisibility(View.VISIBLE);
                break;
            case 2:
                ((TextView) findViewByIdCached(R.id.tvTabXx)).setTextColor(selectedColor);
                findViewByIdCached(R.id.vTabXx).setVisibility(View.VISIBLE);
                break;
        }

        pageNum = 1;
        loadVideos(true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.equals(findViewByIdCached(R.id.llTabAll))) {
            selectTab(0);
        } else if (view.equals(findViewByIdCached(R.id.llTabBx))) {
            selectTab(1);
        } else if (view.equals(findViewByIdCached(R.id.llTabXx))) {
            selectTab(2);
        }
    }

    // ==================== 事件订阅 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public final void onStudyDone(ExamVideoStudyDoneEvent result) {
        // ThreadMode.MAIN delivers this on the main thread, so videos and the adapter are changed
        // there. Only done events count: the first video with the matching id gets finished set to
        // 1, and the adapter is refreshed even when no id matched. An empty list returns without a
        // refresh.
        if (result.isDone()) {
            if (!videos.isEmpty()) {
                for (ExamVideoBean item : videos) {
                    if (item.getId() == result.getVideoId()) {
                        item.setFinished(1);
                        break;
                    }
                }
            } else {
                return;
            }

            videoAdapter.notifyDataSetChanged();
        }
    }

    // ==================== ExamVideoView 回调 ====================

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onTagsLoaded(List<ExamVideoTagsBean> list) {
        // The tag list is replaced wholesale, so selection comes only from the new beans;
        // videoTypeCode is not changed here.
        tags.clear();
        tags.addAll(list);
        tagsAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onVideosLoaded(List<ExamVideoBean> infos) {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();

        // Only page 1 clears the list and switches between the empty view and the list. Later
        // pages just append, so an empty later page leaves the list as it was.
        if (pageNum == 1) {
            videos.clear();

            if (infos.isEmpty()) {
                findViewByIdCached(R.id.vNull).setVisibility(View.VISIBLE);
                findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
                findViewByIdCached(R.id.vNetworkErr).setVisibility(View.GONE);
            } else {
                findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
                findViewByIdCached(R.id.vNetworkErr).setVisibility(View.GONE);
                findViewByIdCached(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
        }

        videos.addAll(infos);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Both indicators are finished because either refresh or load-more may have started the failed
     * request.
     */
    @Override
    public void showNetworkError() {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        // Rolls back the page a failed load-more asked for; page 1 stays at 1. The error view then
        // replaces the list, even when earlier pages were loaded.
        if (pageNum > 1) {
            pageNum--;
        }
        findViewByIdCached(R.id.vNull).setVisibility(View.GONE);
        findViewByIdCached(R.id.vNetworkErr).setVisibility(View.VISIBLE);
        findViewByIdCached(R.id.recyclerView).setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishRefresh();
        ((SmartRefreshLayout) findViewByIdCached(R.id.refreshLayout)).finishLoadMore();
        // Same rollback as showNetworkError, but the list stays visible and only a toast reports
        // the error.
        if (pageNum > 1) {
            pageNum--;
        }
        showToast(error);
    }

}
