/*
 * Decodes the raw response itself as an HttpResultEntity and branches on its code. Code 0
 * re-serializes the data field and maps it to an OrderBean for onOrderLoaded. Code 401 posts an
 * EventLoginBean on the default EventBus. Any other code shows the server message if it is
 * non-empty.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.OrderView;
import com.google.gson.Gson;
import com.mellezo.kdntfwb.bean.OrderBean;
import com.mellezo.kdntfwb.event.EventLoginBean;
import com.xxl.network.entity.HttpResultEntity;
import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

/**
 * 订单详情:获取订单详情回调
 */
public final class OrderDetailCallback2 implements ApiService.ResponseCallback {
    public final OrderView view;

    public OrderDetailCallback2(OrderView orderView) {
        this.view = orderView;
    }

    @Override
    public void onSuccess(String data) {
        HttpResultEntity entity = (HttpResultEntity) new Gson().fromJson(data, HttpResultEntity.class);
        if (entity.getCode() == 0) {
            Objects.toString(entity.getData());
            // The data field is written back to JSON so that Utils.fromJson2 can read it again as
            // an OrderBean.
            String str = new Gson().toJson(entity.getData());
            if (!TextUtils.isEmpty(str)) {
                Object fromJson = Utils.fromJson2(str, OrderBean.class); //解析成对象
                this.view.onOrderLoaded((OrderBean) fromJson);
            }
        } else if (entity.getCode() == 401) {
            EventBus.getDefault().post(new EventLoginBean(true));
        } else if (!TextUtils.isEmpty(entity.getMsg())) {
            OrderView orderView = this.view;
            String msg = entity.getMsg();
            orderView.showError(msg);
        }
    }

    @Override
    public void onError(String error) {
        this.view.showError(error);
        this.view.hideLoading();
    }
}
