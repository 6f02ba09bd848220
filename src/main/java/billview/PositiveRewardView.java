package billview;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.NegativeRewardBean;

/** The reward list screen fed by NegativeRewardPresenter. */
public interface PositiveRewardView extends BaseView2 {
    void onListLoaded(BaseListBean<NegativeRewardBean> list);
}
