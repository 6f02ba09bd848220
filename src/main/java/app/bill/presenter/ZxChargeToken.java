/*
 * Supplies ZxChargeListBean as a Gson Type for parsing add-fee bill results.
 */
package app.bill.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.bill.ZxChargeListBean;

/**
 * 简化解析数据的类
 */

public final class ZxChargeToken extends TypeToken<ZxChargeListBean> {

    public ZxChargeToken() {
    }
}
