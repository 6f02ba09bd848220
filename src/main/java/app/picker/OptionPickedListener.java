package app.picker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdMaterialInforesDtos;
import com.mellezo.kdntfwb.bean.MaterialInfoBean;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.AddContactActivity;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.AddSurveyInfoActivity;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import java.util.List;

/**
 * The order forms' option-picker handlers: the case number says which host field gets the picked
 * item (4 online power type, 5 online breaker, 6 contact install type, 7 offline breaker,
 * 8 offline power type, 9 survey home type).
 */
public final class OptionPickedListener implements OnOptionPickedListener {
    public final List<String> items;
    public final Object host;
    public final int which;

    public OptionPickedListener(List<String> items, Object host, int which) {
        this.items = items;
        this.host = host;
        this.which = which;
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        String text = items.get(position);
        switch (which) {
            case 4: {
                AddCompleteOrderActivity activity = (AddCompleteOrderActivity) host;
                ((DesSelectLableView) activity.findViewByIdCached(R.id.dlQdType)).setContent(text);
                break;
            }
            case 9: {
                AddSurveyInfoActivity activity = (AddSurveyInfoActivity) host;
                ((DesSelectLableView) activity.findViewByIdCached(R.id.dsZzType)).setContent(text);
                break;
            }
            case 5: {
                AddCompleteOrderActivity activity = (AddCompleteOrderActivity) host;
                MaterialInfoBean bean = activity.breakerMaterialList.get(position);
                activity.breakerMaterial = bean;
                activity.breakerMaterialId = bean.getKdMaterialServiceId();
                ((DesSelectLableView) activity.findViewByIdCached(R.id.dlClDlqType)).setContent(text);
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClDlqBrand)).setContent(bean.getKdBrandName());
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClDlqGg)).setContent(bean.getKdRuleName());
                // At most 3 breakers, and no more than the stock.
                ((DesInputLableView) activity.findViewByIdCached(R.id.dlClDlqNum)).setMaxNum(Math.min(bean.getKdAllNum(), 3));
                break;
            }
            case 6: {
                AddContactActivity activity = (AddContactActivity) host;
                ((DesSelectLableView) activity._$_findCachedViewById(R.id.slectBzType)).setContent(text);
                // Codes "1" to "4" follow the option order, as the saved record is read back.
                activity.installType = String.valueOf(position + 1);
                break;
            }
            case 7: {
                AddOffLineCompleteOrderActivity activity = (AddOffLineCompleteOrderActivity) host;
                KdMaterialInforesDtos bean = activity.breakerMaterials.get(position);
                activity.setMaterialDlqId(bean.getId());
                activity.orderBean.setMaterialDlqId(bean.getId());
                activity.orderBean.setMaterialDlqType(text);
                activity.orderBean.setMaterialDlqBrand(bean.getKdBrandName());
                activity.orderBean.setMaterialDlqRule(bean.getKdRuleName());
                ((DesSelectLableView) activity.findViewByIdCached(R.id.dlClDlqType)).setContent(text);
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClDlqBrand)).setContent(bean.getKdBrandName());
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClDlqGg)).setContent(bean.getKdRuleName());
                ((DesInputLableView) activity.findViewByIdCached(R.id.dlClDlqNum)).setMaxNum(bean.getKdAllNum());
                break;
            }
            case 8: {
                AddOffLineCompleteOrderActivity activity = (AddOffLineCompleteOrderActivity) host;
                ((DesSelectLableView) activity.findViewByIdCached(R.id.dlQdType)).setContent(text);
                activity.orderBean.setGetElecType(text);
                break;
            }
            default:
                break;
        }
    }
}
