package billview;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.BillOrderBean;

/** The bill-order list screen. */
public interface BillOrderView extends BaseView2 {
    void onListLoaded(BaseListBean<BillOrderBean> list);
}
