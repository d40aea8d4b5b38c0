// Stand-in for the AMap location SDK: one location result (here always a failure with error code and info).
package com.amap.api.location;

/**
 * A location result. On failure the coordinates are 0, the area code is empty and
 * {@link #getErrorCode()} is not 0.
 */
public class AMapLocation {

    /** No positioning source (GPS, Wi-Fi or cell) gave a position. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private final double latitude;
    private final double longitude;
    private final String adCode;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, String adCode, int errorCode, String errorInfo) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.adCode = adCode;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Administrative area code of the position, "" when unknown. */
    public String getAdCode() {
        return adCode;
    }

    /** 0 for a fix, otherwise the reason it failed. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
