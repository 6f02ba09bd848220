package k3;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.bill.TurnoverDetailListBean;

/** The turnover detail list screen. */
public interface TurnoverDetailView extends BaseView2 {
    void onLoadDetails(TurnoverDetailListBean data);
}
