// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): a dialog with province / city / county wheels; the data comes from the AddressLoader + AddressParser when the dialog is shown, and confirm hands the chosen places to OnAddressPickedListener.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPicker extends ModalDialog {
    /** 0 province-city-county, 1 province-city, 2 city-county. */
    public int addressMode;
    public AddressLoader addressLoader;
    public AddressParser addressParser;
    public final LinkageWheelLayout wheelLayout;
    private boolean loaded;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        setBodyView(wheelLayout);
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setAddressLoader(AddressLoader loader, AddressParser parser) {
        this.addressLoader = loader;
        this.addressParser = parser;
        loaded = false;
    }

    public void setDefaultValue(Object province, Object city, Object county) {
        wheelLayout.setDefaultValue(province, city, county);
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!loaded && addressLoader != null) {
            loaded = true;
            AddressParser parser = addressParser != null ? addressParser : new AddressJsonParser();
            addressLoader.loadJson(data -> wheelLayout.setData(new Provider(data, addressMode)), parser);
        }
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener == null) {
            return;
        }
        ProvinceEntity province = wheelLayout.firstWheelView.getCurrentItem();
        CityEntity city = wheelLayout.secondWheelView.getCurrentItem();
        CountyEntity county = addressMode == 1 ? null : wheelLayout.thirdWheelView.getCurrentItem();
        onAddressPickedListener.onAddressPicked(province, city, county);
    }

    /** Provinces, their cities and their counties as the three levels. */
    private static final class Provider implements LinkageProvider {
        private final List<ProvinceEntity> provinces;
        private final int mode;

        Provider(List<ProvinceEntity> provinces, int mode) {
            this.provinces = provinces != null ? provinces : new ArrayList<>();
            this.mode = mode;
        }

        @Override
        public boolean firstLevelVisible() {
            return mode != 2;
        }

        @Override
        public boolean thirdLevelVisible() {
            return mode != 1;
        }

        @Override
        public List<?> provideFirstData() {
            return provinces;
        }

        @Override
        public List<?> linkageSecondData(int firstIndex) {
            return firstIndex >= 0 && firstIndex < provinces.size()
                    ? provinces.get(firstIndex).getCityList() : Collections.emptyList();
        }

        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            List<?> cities = linkageSecondData(firstIndex);
            return secondIndex >= 0 && secondIndex < cities.size()
                    ? ((CityEntity) cities.get(secondIndex)).getCountyList() : Collections.emptyList();
        }

        @Override
        public int findFirstIndex(Object firstValue) {
            return indexOf(provinces, firstValue);
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return indexOf(linkageSecondData(firstIndex), secondValue);
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return indexOf(linkageThirdData(firstIndex, secondIndex), thirdValue);
        }

        /** Matches the item itself, its name or its code. */
        private static int indexOf(List<?> items, Object value) {
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item.equals(value)) {
                    return i;
                }
                if (item instanceof AddressEntity && value != null) {
                    AddressEntity place = (AddressEntity) item;
                    String text = value.toString();
                    if (text.equals(place.getName()) || text.equals(place.getCode())) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }
}
