package app.view;

import com.mellezo.kdntfwb.bean.OffLineDataBean;

/** A screen that keeps the offline-order option lists for later use. */
public interface OffLineDataView extends BaseView2 {
    void cacheOffLineData(OffLineDataBean offLineDataBean);
}
