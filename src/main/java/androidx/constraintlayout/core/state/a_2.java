package androidx.constraintlayout.core.state;

import android.widget.EditText;

import com.mellezo.kdntfwb.weight.DesSelectLableView;
import com.mellezo.kdntfwb.weight.TopTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The app's merged listeners: the case number says what the event does in the host. */
public final class a_2 implements OnRefreshListener, OnLoadMoreListener,
        TopTitleBar.OnTopBarClickListener, DesSelectLableView.OnLableSelectListener {
    public final Object host;
    public final int which;

    public a_2(Object host, int which) {
        this.host = host;
        this.which = which;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (which) {
            default:
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        switch (which) {
            default:
                break;
        }
    }

    @Override
    public void onLeftClick() {
        switch (which) {
            default:
                break;
        }
    }

    @Override
    public void onLabelSelected(EditText editText) {
        switch (which) {
            default:
                break;
        }
    }
}
