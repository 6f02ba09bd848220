package k3;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.PositiveRewardBean;

/** The reward list screen fed by PositiveRewardPresenter. */
public interface NegativeRewardView extends BaseView2 {
    void onLoadList(BaseListBean<PositiveRewardBean> data);
}
