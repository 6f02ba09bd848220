package billview;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.CdzClaimentBean;

/** The charger overdue-use list screen. */
public interface OverdueUseView extends BaseView2 {
    void showList(BaseListBean<CdzClaimentBean> list);
}
