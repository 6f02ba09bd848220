package app.util;

import android.text.TextUtils;

import com.mellezo.kdntfwb.bean.RepairBean;

/** Labels shown for a repair order: its requirement type and its one-line address. */
public final class OrderLabelUtils {
    private OrderLabelUtils() {
    }

    /** "10" repair, "20" move the charger, "30" remove it; any other code gives "". */
    public static String getRequirmentTypeLable(String requirmentType) {
        if (requirmentType == null) {
            return "";
        }
        switch (requirmentType) {
            case "10":
                return "维修";
            case "20":
                return "移桩";
            case "30":
                return "拆桩";
            default:
                return "";
        }
    }

    /** Province, city, area and street joined; empty parts are left out. */
    public static String getAddrLable(RepairBean repair) {
        return part(repair.getProvinceName()) + part(repair.getCityName()) + part(repair.getAreaName())
                + part(repair.getContactAddress());
    }

    private static String part(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
