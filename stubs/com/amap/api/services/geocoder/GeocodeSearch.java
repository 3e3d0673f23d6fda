// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding answered from the place table.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The address is that of the nearest place; the POIs are the places within the query radius,
     * nearest first.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        PlaceTable.Place nearest = PlaceTable.near(query.getPoint(), Double.MAX_VALUE).get(0);
        List<PoiItem> pois = new ArrayList<>();
        for (PlaceTable.Place place : PlaceTable.near(query.getPoint(), query.getRadius())) {
            pois.add(place.toPoiItem());
        }
        RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(
                nearest.city + nearest.district + nearest.address, nearest.cityCode, pois));
        OnGeocodeSearchListener target = listener;
        PlaceTable.post(() -> {
            if (target != null) {
                target.onRegeocodeSearched(result, PlaceTable.SUCCESS);
            }
        });
    }
}
