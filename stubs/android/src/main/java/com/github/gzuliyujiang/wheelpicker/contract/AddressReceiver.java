// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): gets the parsed provinces from an AddressLoader.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface AddressReceiver {
    void onAddressReceived(List<ProvinceEntity> data);
}
