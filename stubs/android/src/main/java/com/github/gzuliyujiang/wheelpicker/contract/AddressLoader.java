// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): where the address data comes from.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
