/*
 * Captures BaseListBean<MyBillBean> as a runtime Type, which BillPresenter passes to Gson.
 */
package app.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.MyBillBean;

public final class BillListTypeToken extends TypeToken<BaseListBean<MyBillBean>> {
}
