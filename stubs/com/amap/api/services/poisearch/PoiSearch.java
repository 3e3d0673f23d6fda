// Stand-in for the AMap search SDK's PoiSearch: keyword and circle search over the place table.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private boolean cityLimit;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint centre;
        private final int radius;

        /** Results inside a bound always come nearest first; the table has no other ranking. */
        public SearchBound(LatLonPoint centre, int radiusInMeters, boolean isDistanceSort) {
            this.centre = centre;
            this.radius = radiusInMeters;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Matches places whose name or address contains the keyword (an empty keyword matches all),
     * inside the bound if one is set, in the city when the query is city-limited. Pages count from
     * 1; page 0 is taken as the first page.
     */
    public void searchPOIAsyn() {
        List<PlaceTable.Place> candidates = bound == null ? PlaceTable.all()
                : PlaceTable.near(bound.centre, bound.radius);
        ArrayList<PoiItem> matches = new ArrayList<>();
        String keyword = query.query == null ? "" : query.query;
        for (PlaceTable.Place place : candidates) {
            if ((place.name.contains(keyword) || place.address.contains(keyword))
                    && (!query.cityLimit || place.inCity(query.city))) {
                matches.add(place.toPoiItem());
            }
        }
        int from = Math.min(matches.size(), Math.max(0, query.pageNum - 1) * query.pageSize);
        PoiResult result = new PoiResult(query,
                new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + query.pageSize))));
        OnPoiSearchListener target = listener;
        PlaceTable.post(() -> {
            if (target != null) {
                target.onPoiSearched(result, PlaceTable.SUCCESS);
            }
        });
    }
}
