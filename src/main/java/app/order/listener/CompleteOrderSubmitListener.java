/*
 * Handles three callbacks for the completion-order screen. A chosen image path goes to the
 * activity's location-image upload. A picked charging code fills the code and name fields and
 * stores its id in elecId, which OfflineOrderSaveListener also reads. Confirming the dialog runs
 * the location and form checks, then posts the form as JSON through the presenter's repository;
 * cancelling does nothing.
 */
package app.order.listener;

import com.google.gson.Gson;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.CdzInfoBean;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import app.api.StrApiRepository1;
import app.api.StringCallbackSubscriber;
import callback.ImagePathCallback;
import dialog.ConfirmDialog;
import app.order.util.UiHelper;
import app.presenter.OrderPresenter;
import app.presenter.ParsedStringCallback;
import app.quiz.dialog.ChargingCodeSearchDialog;
import app.view.DataView;

import java.util.HashMap;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class CompleteOrderSubmitListener implements ImagePathCallback, ConfirmDialog.ConfirmListener, ChargingCodeSearchDialog.ChargingCodeSelectListener {

    public final AddCompleteOrderActivity activity;

    public CompleteOrderSubmitListener(AddCompleteOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathSelected(String imgPath) {
        activity.uploadLocationImage(imgPath);
    }

    @Override
    public void onChargingCodeSelected(CdzInfoBean cdzInfo) {
        String elecInNewNo = cdzInfo.getElecInNewNo();
        AddCompleteOrderActivity i = activity;
        String className = i.className;
        ((DesSelectLableView) i.findViewByIdCached(R.id.dlCdzbm)).setContent(elecInNewNo);
        ((DesBlackLableView) i.findViewByIdCached(R.id.dlCdzName)).setContent(cdzInfo.getElecName());
        // The id is kept on the activity because the code and name views hold only display text.
        i.elecId = cdzInfo.getId();
    }

    @Override
    public void onConfirm() {
        AddCompleteOrderActivity i = activity;

        // A missing location blocks submission only when the activity requires one and orderStatus
        // is not 11000.
        if (App.locationInfo == null && i.locationRequired && i.orderStatus != 11000) {
            UiHelper.showToast(i, "定位失败");
            return;
        }

        // A false result ends the submit without any further message from this method.
        if (!i.checkSubmitValid(true)) {
            return;
        }

        HashMap<String, Object> completeParams = i.buildSubmitParams();
        OrderPresenter orderPresenter = (OrderPresenter) i.presenter;
        // A null presenter throws here. A missing repository or view, or a failed network check,
        // returns quietly instead.
        Objects.requireNonNull(orderPresenter);
        DataView view = orderPresenter.getView();
        if (orderPresenter.repository == null || view == null ||
                !orderPresenter.checkNetworkWithMessage(view, "保存中...")) {
            return;
        }

        // The parameter map is serialized with Gson and sent as an application/json body in UTF-8.
        String submitJson = new Gson().toJson(completeParams);
        RequestBody submitBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), submitJson);

        StrApiRepository1 repository = (StrApiRepository1) orderPresenter.repository;
        Objects.requireNonNull(repository);
        // The server reply is parsed by ParsedStringCallback, using the same presenter and view
        // that passed the checks above.
        repository.request(
                repository.apiService.saveOrderCompletionBase(submitBody),
                new StringCallbackSubscriber(new ParsedStringCallback(orderPresenter, view)));
    }

    @Override
    public void onCancel() {
        // no-op
    }
}
