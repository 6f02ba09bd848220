package app.bill.view;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.CdzClaimentBean;

/** The charger claim list screen. */
public interface CdzClaimentView extends BaseView2 {
    void showList(BaseListBean<CdzClaimentBean> list);
}
