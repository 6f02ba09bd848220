/*
 * Captures the generic type BaseListBean<BillOrderBean> so Gson can parse a bill order list
 * despite type erasure.
 */
package app.bill.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.BillOrderBean;

/**
 * 简化解析数据的类
 */

public final class BillOrderListToken extends TypeToken<BaseListBean<BillOrderBean>> {

    public BillOrderListToken() {
    }
}
