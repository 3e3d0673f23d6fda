// Stand-in for the AMap search SDK's RegeocodeAddress.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * Lacks the SDK's province, city, district and other address parts.
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String cityCode;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String formatAddress, String cityCode, List<PoiItem> pois) {
        this.formatAddress = formatAddress;
        this.cityCode = cityCode;
        this.pois = pois;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCityCode() {
        return cityCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
