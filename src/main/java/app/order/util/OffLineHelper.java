/*
 * Keeps orders edited while offline as one JSON array under a single key in the SpUtils store, and
 * reads a separate offline data blob stored under its own key. Saving and lookup both start from
 * loadOffLineOrders, so every save loads, changes and rewrites the whole list. sortByOffLineOrder
 * takes such a list and moves server orders that have local offline data to the front.
 */
package app.order.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellezo.kdntfwb.App;
import com.mellezo.kdntfwb.bean.KdWorkerLiXianOrderVos;
import com.mellezo.kdntfwb.bean.OffLineDataBean;
import com.mellezo.kdntfwb.bean.OffLineOrderBean;

import app.listener.Utils;
import storage.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  class OffLineHelper {

    public static List<OffLineOrderBean> loadOffLineOrders() {
        // A missing key falls back to the empty-string default, which the check below turns into a
        // new empty list.
        String spStr = SpUtils.get(App.instance.getApplicationContext(),
                "sp_key_off_line_order_info", "").toString();
        if (!TextUtils.isEmpty(spStr)) {
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds OffLineOrderBean items rather than maps.
            Type listType = new TypeToken<List<OffLineOrderBean>>() {
            }.getType();
            List<OffLineOrderBean> list = new Gson().fromJson(spStr, listType);
            return list;
        } else {
            return new ArrayList<OffLineOrderBean>();
        }
    }

    public static OffLineOrderBean findOffLineOrder(Long orderId) {
        List<OffLineOrderBean> bean = OffLineHelper.loadOffLineOrders();
        if (bean != null && !bean.isEmpty()) {
            for (OffLineOrderBean offLineOrderBean : bean) {
                // Unboxing orderId throws for a null argument, and the first entry with a matching
                // id wins.
                if (offLineOrderBean.getId() == orderId.longValue()) {
                    return offLineOrderBean;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static void saveOffLineOrder(OffLineOrderBean bean) {

        if (null == bean) {
            return;
        }
        // The time is set before merging, so the stored copy carries the time of this save.
        bean.setUpateTime(System.currentTimeMillis());
        List<OffLineOrderBean> oldList = OffLineHelper.loadOffLineOrders();
        if (null != oldList && !oldList.isEmpty()) {
            // The first stored entry with the same id is replaced in place. Example: stored ids
            // [5, 8] with bean id 8 give [5, new 8], while bean id 9 gives [5, 8, 9].
            int idx = -1;
            for (int index = 0; index < oldList.size(); index++) {
                OffLineOrderBean item = oldList.get(index);
                if (item.getId() == bean.getId()) {
                    idx = index;
                    break;
                }
            }
            if (idx >= 0) {
                oldList.set(idx, bean);
            } else {
                oldList.add(bean);
            }
        } else {
            if (null == oldList) {
                oldList = new ArrayList<>();
            }
            oldList.add(bean);
        }
        SpUtils.put(App.instance.getApplicationContext(),
                "sp_key_off_line_order_info",
                new Gson().toJson(oldList));
    }

    public static OffLineDataBean loadOffLineData() {
        String strJson = SpUtils.get(App.instance.getApplicationContext(),
                "sp_key_off_line_data", "").toString();
        // Returns null when nothing is stored, so callers must handle a missing blob.
        if (!TextUtils.isEmpty(strJson)) {
            return (OffLineDataBean) Utils.fromJson2(strJson, OffLineDataBean.class);
        } else {
            return null;
        }
    }

    public static List<KdWorkerLiXianOrderVos>  sortByOffLineOrder(List<KdWorkerLiXianOrderVos> all, List<OffLineOrderBean> listOffLine) {
        // Returns the caller's own list, not a copy, when there is nothing to reorder; a null all
        // throws here.
        if (all.isEmpty() || listOffLine == null || listOffLine.isEmpty()) {
            return all;
        }
        if (listOffLine.size() > 1) {
            // Sorts the passed offline list in place by OffLineOrderBean's own ordering, so the
            // caller sees it reordered.
            Collections.sort(listOffLine);
        }
        // The first pass appends server orders in sorted offline order, and the second appends the
        // rest in their original order. Example: all [A1, B2, C3] with sorted offline ids [3, 1]
        // gives [C3, A1, B2].
        List<KdWorkerLiXianOrderVos> result = new ArrayList<>();
        //先加入挂有离线数据的
        for (OffLineOrderBean item : listOffLine) {
            for (KdWorkerLiXianOrderVos all1 : all) {
                // Offline ids absent from all add nothing, and a repeated offline id adds its
                // server order twice.
                if (all1.getId() == item.getId()) {
                    result.add(all1);
                }
            }
        }
        //然后加入本地不存在的
        for (KdWorkerLiXianOrderVos orderBean : all) {
            boolean has = false;
            for (OffLineOrderBean item : listOffLine) {
                if (item.getId() == orderBean.getId()) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                result.add(orderBean);
            }
        }

        return result;

    }

}
