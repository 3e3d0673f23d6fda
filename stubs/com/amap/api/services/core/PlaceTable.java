// Part of the AMap search SDK stand-in (no such class in the SDK): the place data the offline searches
// run on, read from the classpath resource com/amap/api/services/places.tsv, and their shared helpers.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    /** Result code of every search answered from the table. */
    public static final int SUCCESS = AMapException.CODE_AMAP_SUCCESS;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<Place> places;

    public static final class Place {
        public final String id, name, address, city, cityCode, district;
        public final LatLonPoint point;

        Place(String[] f) {
            id = f[0];
            name = f[1];
            address = f[2];
            city = f[3];
            cityCode = f[4];
            district = f[5];
            point = new LatLonPoint(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, point, name, address);
            item.setCityName(city);
            item.setAdName(district);
            return item;
        }

        /** True when city is empty or names this place's city by name or city code. */
        public boolean inCity(String city) {
            return city == null || city.isEmpty() || this.city.startsWith(city) || cityCode.equals(city);
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceTable.class.getResourceAsStream("/com/amap/api/services/places.tsv");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        list.add(new Place(line.split("\t")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv unreadable", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** Places within radius metres of centre, nearest first. */
    public static List<Place> near(LatLonPoint centre, double radius) {
        List<Place> list = new ArrayList<>();
        for (Place place : all()) {
            if (distance(centre, place.point) <= radius) {
                list.add(place);
            }
        }
        Collections.sort(list, Comparator.comparingDouble(p -> distance(centre, p.point)));
        return list;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1, dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Results are delivered on the main thread, after the call that asked for them returns. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
