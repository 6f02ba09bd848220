package k3;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.OtherRewardBean;

/** The other rewards/penalties list screen. */
public interface OtherRewardView extends BaseView2 {
    void onLoadList(BaseListBean<OtherRewardBean> data);
}
