package billview;

import app.view.BaseView2;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.DefectiveProductClaimentBean;

/** The defective-product (bu liang pin) claim list screen. */
public interface BuLiangPinView extends BaseView2 {
    void onListLoaded(BaseListBean<DefectiveProductClaimentBean> list);
}
