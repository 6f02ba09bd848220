package app.bill.callbacks;

import com.mellezo.kdntfwb.R;
import com.mellezo.kdntfwb.ui.bill.AddOrUpdateBankAccountActivity;
import com.mellezo.kdntfwb.weight.DesSelectLableView;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import kotlin.jvm.internal.Intrinsics;

public final class AddressPickedListener implements OnAddressPickedListener {
    public final AddOrUpdateBankAccountActivity activity;

    public AddressPickedListener(AddOrUpdateBankAccountActivity addOrUpdateBankAccountActivity) {
        this.activity = addOrUpdateBankAccountActivity;
    }

    @Override // OnAddressPickedListener
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity district) {
        if (province != null) {
            AddOrUpdateBankAccountActivity addOrUpdateBankAccountActivity = this.activity;
            String name = province.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it.name");
            addOrUpdateBankAccountActivity.province = name;
        }
        if (city != null) {
            AddOrUpdateBankAccountActivity addOrUpdateBankAccountActivity2 = this.activity;
            String name2 = city.getName();
            Intrinsics.checkNotNullExpressionValue(name2, "it.name");
            addOrUpdateBankAccountActivity2.city = name2;
        }
        if (district != null) {
            AddOrUpdateBankAccountActivity addOrUpdateBankAccountActivity3 = this.activity;
            String name3 = district.getName();
            Intrinsics.checkNotNullExpressionValue(name3, "it.name");
            addOrUpdateBankAccountActivity3.district = name3;
        }
        ((DesSelectLableView) this.activity.findViewByIdCached(R.id.selectAddr)).setContent(this.activity.province + this.activity.city + this.activity.district);
    }
}
