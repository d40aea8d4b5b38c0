// Stand-in for the AMap location SDK: receives location results.
package com.amap.api.location;

/**
 * Gets every result of an {@link AMapLocationClient}, a fix or a failure.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
