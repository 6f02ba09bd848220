package app.selector;

import app.callback.TextSelectCallback;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.bean.KdMaterialInforesDtos;
import com.mellezo.kdntfwb.bean.MaterialInfoBean;
import com.mellezo.kdntfwb.ui.order.AddCompleteOrderActivity;
import com.mellezo.kdntfwb.ui.order.AddOffLineCompleteOrderActivity;
import com.mellezo.kdntfwb.weight.DesBlackLableView;
import com.mellezo.kdntfwb.weight.DesInputLableView;
import com.mellezo.kdntfwb.weight.DesSelectLableView;
import java.util.List;

/**
 * The app's option-picker handlers: the case number says which host gets the picked item
 * (6 register gender, 7 online cable material, 8 offline cable material, 9 a TextSelectCallback).
 */
public final class LineMaterialPickedListener implements OnOptionPickedListener {
    public final List<String> items;
    public final Object host;
    public final int which;

    public LineMaterialPickedListener(List<String> items, Object host, int which) {
        this.items = items;
        this.host = host;
        this.which = which;
    }

    @Override
    public void onOptionPicked(int position, Object item) {
        switch (which) {
            case 6:
                ((com.mellezo.kdntfwb.weight.SelectOrInputLableView) ((com.mellezo.kdntfwb.ui.account.RegisterActivity) host)
                        .findViewByIdCached(R.id.gender)).setContent(items.get(position));
                break;
            case 7: {
                AddCompleteOrderActivity activity = (AddCompleteOrderActivity) host;
                MaterialInfoBean bean = activity.lineMaterialList.get(position);
                activity.lineMaterial = bean;
                activity.lineMaterialId = bean.getKdMaterialServiceId();
                ((DesSelectLableView) activity.findViewByIdCached(R.id.dlClLineType)).setContent(items.get(position));
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClLineBrand)).setContent(bean.getKdBrandName());
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClLineGg)).setContent(bean.getKdRuleName());
                // At most 399 of cable, and no more than the stock.
                ((DesInputLableView) activity.findViewByIdCached(R.id.dlClLineNum)).setMaxNum(Math.min(bean.getKdAllNum(), 399));
                break;
            }
            case 8: {
                AddOffLineCompleteOrderActivity activity = (AddOffLineCompleteOrderActivity) host;
                KdMaterialInforesDtos bean = activity.lineMaterials.get(position);
                activity.setMaterialLineId(bean.getId());
                activity.orderBean.setMaterialLineId(bean.getId());
                activity.orderBean.setMaterialLineType(items.get(position));
                activity.orderBean.setMaterialLineBrand(bean.getKdBrandName());
                activity.orderBean.setMaterialLineRule(bean.getKdRuleName());
                ((DesSelectLableView) activity.findViewByIdCached(R.id.dlClLineType)).setContent(items.get(position));
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClLineBrand)).setContent(bean.getKdBrandName());
                ((DesBlackLableView) activity.findViewByIdCached(R.id.dlClLineGg)).setContent(bean.getKdRuleName());
                ((DesInputLableView) activity.findViewByIdCached(R.id.dlClLineNum)).setMaxNum(bean.getKdAllNum());
                break;
            }
            case 9:
                ((TextSelectCallback) host).setValue(position, items.get(position));
                break;
            default:
                break;
        }
    }
}
