package billview;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.CustomerClaimentBean;

/** The customer claim list screen. */
public interface CustomerClaimentView extends BaseView2 {
    void showList(BaseListBean<CustomerClaimentBean> list);
}
