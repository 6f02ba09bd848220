// Stand-in for the AMap location SDK (not served by any registry here): a fix (a Location plus address and error code).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No position could be obtained (here: the amap.latitude / amap.longitude settings are missing or bad). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    /** The privacy consent calls were not made before locating. */
    public static final int ERROR_CODE_PRIVACY_NOT_AGREED = 555;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", latitude=" + getLatitude()
                + ", longitude=" + getLongitude() + ", address=" + address + "}";
    }
}
