/*
 * Holds BaseListBean<PositiveRewardBean> as a runtime Type, which Gson needs to give the list its
 * PositiveRewardBean element type.
 */
package app.bill.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.PositiveRewardBean;

/**
 * 简化解析数据的类
 */

public final class PositiveRewardListToken extends TypeToken<BaseListBean<PositiveRewardBean>> {

    public PositiveRewardListToken() {
    }
}
