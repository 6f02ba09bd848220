package app.presenter;

import android.text.TextUtils;

import app.api.ApiService;
import app.api.RepairDetailRepository;
import app.api.RepairDetailSubscriber;
import app.listener.Utils;
import app.view.RepairDetailView;
import com.mellezo.kdntfwb.bean.RepairBean;
import kotlin.jvm.internal.Intrinsics;

public final class RepairDetailPresenter extends BaseNetworkPresenter<RepairDetailView> {
    public ApiService repairModel;

    public RepairDetailPresenter() {
        this.repairModel = new RepairDetailRepository();
    }

    /**
     * Fetches one repair record by id, and isShowProgress is passed to the network check. Returns
     * quietly when no view is attached or detach has cleared the model.
     */
    public final void loadRepairDetail(final long id, boolean isShowProgress) {
        final RepairDetailView view = this.getView();
        if ((this.repairModel != null) && (view != null)) {
            if (!this.checkNetworkWithFlag(view, isShowProgress)) {
                return;
            }

            ApiService model = this.repairModel;
            Intrinsics.checkNotNull(model);
            // The cast ties this presenter to RepairDetailRepository. Any other ApiService in the
            // public field would throw here.
            RepairDetailRepository repairDetailRepository = (RepairDetailRepository) model;
            ApiService.ResponseCallback callback = new ApiService.ResponseCallback() {
                @Override
                public void onSuccess(String data) {
                    Intrinsics.checkNotNullParameter(data, "data");
                    // The view captured when the request starts is the one that receives the
                    // reply.
                    String resultData = RepairDetailPresenter.this.parseStringResponse(view, data);
                    // A null or empty unwrapped result ends the callback without calling
                    // showRepairDetail.
                    if (!TextUtils.isEmpty(resultData)) {
                        RepairBean result = (RepairBean) Utils.fromJson(resultData, RepairBean.class);
                        view.showRepairDetail(result);
                    }
                }

                @Override
                public void onError(String error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    view.showError(error);
                    view.hideLoading();
                }
            };
            repairDetailRepository.subscribe(repairDetailRepository.apiService.getRepairDetail(id), new RepairDetailSubscriber(callback));
        }
    }

    @Override
    public void detach() {
        super.detach();
        if (this.repairModel != null) {
            this.repairModel = null;
        }
    }
}
