package app.view;

import com.mellezo.kdntfwb.bean.ChargingStationBean;

import java.util.List;

/** A charger stock list page. */
public interface ChargingStationView extends BaseView2 {
    void showStations(List<ChargingStationBean> stationList);
}
