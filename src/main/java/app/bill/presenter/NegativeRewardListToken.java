/*
 * Carries the full generic type BaseListBean<NegativeRewardBean> so Gson builds the list elements
 * as NegativeRewardBean rather than generic maps.
 */
package app.bill.presenter;

import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.bean.BaseListBean;
import com.mellezo.kdntfwb.bean.bill.NegativeRewardBean;

/**
 * 简化解析数据的类
 */

public final class NegativeRewardListToken extends TypeToken<BaseListBean<NegativeRewardBean>> {

    public NegativeRewardListToken() {
    }
}
