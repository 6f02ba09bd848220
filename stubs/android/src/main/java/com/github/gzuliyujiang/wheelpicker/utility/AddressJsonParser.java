// Stand-in for AndroidPicker/WheelPicker (not served by any registry here): parses a JSON array of provinces [{"code","name","city":[{"code","name","area":[{"code","name"}]}]}]; the child arrays may also be named cityList / children and areaList / countyList / districtList / children.
package com.github.gzuliyujiang.wheelpicker.utility;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressJsonParser implements AddressParser {
    private static final String[] CITY_KEYS = {"city", "cityList", "children"};
    private static final String[] COUNTY_KEYS = {"area", "areaList", "countyList", "districtList", "children"};

    @Override
    public List<ProvinceEntity> parseData(String text) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                ProvinceEntity province = fill(new ProvinceEntity(), p);
                JSONArray cities = children(p, CITY_KEYS);
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    CityEntity city = fill(new CityEntity(), c);
                    JSONArray counties = children(c, COUNTY_KEYS);
                    for (int k = 0; k < counties.length(); k++) {
                        city.getCountyList().add(fill(new CountyEntity(), counties.getJSONObject(k)));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            // Malformed data: keep what was read so far.
        }
        return provinces;
    }

    private static <T extends AddressEntity> T fill(T entity, JSONObject json) {
        entity.setCode(json.optString("code", ""));
        entity.setName(json.optString("name", ""));
        return entity;
    }

    private static JSONArray children(JSONObject json, String[] keys) {
        for (String key : keys) {
            JSONArray array = json.optJSONArray(key);
            if (array != null) {
                return array;
            }
        }
        return new JSONArray();
    }
}
