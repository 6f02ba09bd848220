/*
 * Delivers the material list to a DataView. The presenter's parseStringResponse unwraps the reply,
 * fromJson2 maps a non-empty payload to MaterialInfoListBean, and onMaterialListLoaded receives
 * it.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.listener.Utils;
import app.view.DataView;
import com.mellezo.kdntfwb.bean.MaterialInfoListBean;

/**
 * 材料列表
 */
public final class MaterialListCallback implements ApiService.ResponseCallback {
        public final OrderPresenter presenter;
        public final DataView view;

        public MaterialListCallback(OrderPresenter orderPresenter, DataView view) {
            this.presenter = orderPresenter;
            this.view = view;
        }

        @Override
        public void onSuccess(String data) {
            String resultData = presenter.parseStringResponse(view, data);
            // A null or empty payload stops here, so the view gets neither data nor an error from
            // this callback.
            if (!TextUtils.isEmpty(resultData)) {
                MaterialInfoListBean result =
                        (MaterialInfoListBean) Utils.fromJson2(resultData, MaterialInfoListBean.class);
                view.onMaterialListLoaded(result);
            }
        }

        @Override
        public void onError(String error) {
            view.showError(error);
            view.hideLoading();
        }
    }
