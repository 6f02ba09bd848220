package listener;

import com.mellezo.kdntfwb.ui.message.MessageActivity;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import messagepresenter.MessagePresenter;

/** The message list's title bar back (closes it) and load-more (asks for the next page). */
public final class ActivityListener implements TopTitleBar.OnTopBarClickListener, OnLoadMoreListener {
    public final MessageActivity activity;

    public ActivityListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.page++;
        ((MessagePresenter) activity.presenter).loadMessages(activity.buildQueryParams(false), false);
    }
}
