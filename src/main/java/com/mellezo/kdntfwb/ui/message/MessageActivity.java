/*
 * Loads the user's messages a page at a time into a list, gives each month's first message a month
 * label, and on a tap marks the message read and opens it. initData and the refresh callbacks
 * build query parameters with buildQueryParams and hand them to MessagePresenter. Results come
 * back through showMessageList, which fills the shared messages list that the adapter displays and
 * then relabels that list. markAsRead updates one item's read flag in the same list. Each view
 * lookup goes through the lazy _$_findCachedViewById cache.
 */
package com.mellezo.kdntfwb.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.ItemClickListener;

import com.google.gson.Gson;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.adapter.message.MessageListAdapter;
import com.mellezo.kdntfwb.base.BaseActivity;
import com.mellezo.kdntfwb.bean.message.MessageBean;
import com.mellezo.kdntfwb.bean.message.MessageListBean;
import com.mellezo.kdntfwb.tool.WrapContentLinearLayoutManager;
import com.mellezo.kdntfwb.weight.TopTitleBar;

import app.view.BaseView2;

import kotlin.jvm.internal.Ref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import listener.ActivityListener;

import messagecontract.MessageListener;

import messagepresenter.MessagePresenter;
import messagepresenter.ReadCallback;

import kotlin.text.StringsKt;

import app.presenter.BaseNetworkPresenter;

/**
 * Shows the user's messages a page at a time, gives each month's first item a date label, and
 * marks a message read and opens it when it is tapped.
 */
public final class MessageActivity extends BaseActivity implements MessageListener {
    public static final int ZERO_VALUE;

    /**
     * Views already found, keyed by id, so each id is searched in the layout only once;
     * _$_findCachedViewById fills it on demand.
     */
    public Map<Integer, View> viewCache;
    /**
     * The adapter is built over this same list object, so it is cleared and appended in place
     * rather than replaced; replacing it would leave the adapter showing the old list.
     */
    public List<MessageBean> messages;
    public MessageListAdapter messageAdapter;
    /**
     * Sent as pageNum; it starts at 1 and buildQueryParams(true) resets it to 1. showMessageList
     * treats page 1 as a fresh load that replaces the list.
     */
    public int page;

    static {
        ZERO_VALUE = 0;
    }

    public MessageActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.page = 1;
        this.messages = new ArrayList<>();
    }

    /**
     * Checks viewCache first and calls findViewById only on a miss; a null result is not stored,
     * so a view that is missing is searched for again on every call.
     */
    public View _$_findCachedViewById(int id) {
        View cachedView = this.viewCache.get(id);
        if (cachedView == null) {
            View view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }

            cachedView = view;
        }

        return cachedView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public BaseNetworkPresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void initData() {
        // Starting from page 1 makes the first result replace the list and choose between the
        // empty view and the list.
        Map<String, Object> params = this.buildQueryParams(true);
        MessagePresenter messagePresenter = (MessagePresenter) this.presenter;
        messagePresenter.loadMessages(params, false);
    }

    @Override
    public void initViews() {
        ((TopTitleBar) this._$_findCachedViewById(R.id.topBar)).setTitle("消息管理");
        this.setLightStatusBarStyle();
        ((TopTitleBar) this._$_findCachedViewById(R.id.topBar)).setOnTopBarClickListener(new ActivityListener(this));
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this, 1, false);
        ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        this.messageAdapter = new MessageListAdapter(this.messages);
        ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).setAdapter(this.messageAdapter);
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout)).setRefreshHeader(new MaterialHeader(this, null));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout)).setOnRefreshListener(new androidx.constraintlayout.core.state.a_2(this, 17));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout)).setOnLoadMoreListener(new ActivityListener(this));
        MessageListAdapter adapter = this.messageAdapter;
        // The listener receives the message id, not the row position.
        adapter.itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int id) {
                MessagePresenter messagePresenter = (MessagePresenter) MessageActivity.this.presenter;
                Ref.ObjectRef<Object> viewRef = new Ref.ObjectRef<>();
                Object view = messagePresenter.getView();
                viewRef.element = view;
                // The read request is sent only when the presenter has a model and a ready view;
                // the detail screen opens either way.
                if (messagePresenter.model != null && view != null && messagePresenter.isViewReady((BaseView2) view, false)) {
                    messagePresenter.model.execute(messagePresenter.model.api.markWarningNotifyRead(id),
                            new ReadCallback(messagePresenter, viewRef, id));
                }
                // The tapped message opens in MessageDetailActivity, passed as JSON in "detail".
                for (MessageBean it : MessageActivity.this.messages) {
                    // The first message with a matching id is opened; if no loaded message has
                    // that id, nothing opens.
                    if (it.getId() == id) {
                        startActivity(new Intent(MessageActivity.this, MessageDetailActivity.class).putExtra("detail", new Gson().toJson(it)));
                        break;
                    }
                }
            }
        };
    }

    @Override
    public void showMessageList(MessageListBean bean) {
        // Both the refresh and the load-more spinners are stopped, whichever one started the load;
        // the null check skips this when the layout view isn't found.
        if (this._$_findCachedViewById(R.id.refreshLayout) != null) {
            ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout)).finishRefresh();
            ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refreshLayout)).finishLoadMore();
        }

        // On page 1 the old items are dropped before the new ones are added, and the empty view is
        // chosen from this page alone; later pages only append.
        if (page == 1) {
            this.messages.clear();
            RecyclerView.Adapter adapter = this.messageAdapter;
            adapter.notifyDataSetChanged();

            if (bean.getList() == null || bean.getList().isEmpty()) {
                this._$_findCachedViewById(R.id.vNull).setVisibility(View.VISIBLE);
                ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).setVisibility(View.GONE);
                this._$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
            } else {
                this._$_findCachedViewById(R.id.vNull).setVisibility(View.GONE);
                this._$_findCachedViewById(R.id.vNetworkErr).setVisibility(View.GONE);
                ((RecyclerView) this._$_findCachedViewById(R.id.recyclerView)).setVisibility(View.VISIBLE);

            }
        }

        // A null or empty page adds nothing but still goes through the relabel pass below.
        if (bean.getList() != null && !bean.getList().isEmpty()) {
            this.messages.addAll(bean.getList());
        }

        int size = this.messages.size();

        // Only the first item of each month gets a "yyyy-MM" date label
        for (int indxe = 0; indxe < size; ++indxe) {
            MessageBean item = this.messages.get(indxe);
            Long effectTime;
            String currentTime = "";
            // Labels are recomputed over the whole list on every load, so the month boundary
            // between an earlier page and a newly appended page is also checked. Example: items
            // dated in months A, A, B get labels A, empty, B.
            if (indxe == 0) {
                effectTime = item.getTakeEffectTime();
                if (effectTime != null && effectTime != 0L) {
                    currentTime = (new SimpleDateFormat("yyyy-MM", Locale.CHINESE)).format(effectTime);
                }
            } else {
                String previousTime;
                // A previous item whose time is null or 0 formats to empty, so the next item with
                // a real time always gets a label.
                Long previousItem = this.messages.get(indxe - 1).getTakeEffectTime();
                if (previousItem != null && previousItem != 0L) {
                    previousTime = (new SimpleDateFormat("yyyy-MM", Locale.CHINESE)).format(previousItem);
                } else {
                    previousTime = "";
                }

                String dataStr;
                effectTime = item.getTakeEffectTime();
                if (effectTime != null && effectTime != 0L) {
                    dataStr = (new SimpleDateFormat("yyyy-MM", Locale.CHINESE)).format(effectTime);
                } else {
                    dataStr = "";
                }

                // The comparison is case-sensitive. An item whose own time is null or 0 keeps an
                // empty label even when it differs from its neighbour.
                if (!StringsKt.equals(previousTime, dataStr, false)) {
                    effectTime = item.getTakeEffectTime();
                    if (effectTime != null && effectTime != 0L) {
                        currentTime = (new SimpleDateFormat("yyyy-MM", Locale.CHINESE)).format(effectTime);
                    }
                }
            }

            item.setDateLable(currentTime);
        }

        RecyclerView.Adapter listAdapter = this.messageAdapter;
        listAdapter.notifyDataSetChanged();

    }

    @Override
    public void markAsRead(int id) {
        // Sets read to 1 on the first message with this id, and refreshes the adapter only when
        // one was found; an unknown id or an empty list changes nothing.
        boolean found = false;
        if (this.messages != null && !this.messages.isEmpty()) {
            for (MessageBean it : this.messages) {
                if (it.getId() == id) {
                    it.setRead(1);
                    found = true;
                    break;
                }
            }
        }

        if (found) {
            RecyclerView.Adapter adapter = this.messageAdapter;
            adapter.notifyDataSetChanged();
        }

    }

    public final Map<String, Object> buildQueryParams(boolean byPage) {
        // true starts over from page 1; false sends the current page as it stands.
        if (byPage) {
            this.page = 1;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", this.page);
        // Each request asks for 10 items, with channel fixed at 1.
        map.put("pageSize", 10);
        map.put("channel", 1);
        return map;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void showError(String error) {
        super.showToast(error);
    }

}
