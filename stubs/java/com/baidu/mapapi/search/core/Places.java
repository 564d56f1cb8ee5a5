// Part of the Baidu search stand-in (not a class of the real SDK): the short place list that
// replaces the search server, read from places.txt on the class path, plus the helpers the
// searches share. Results go to the main thread.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Places {

    public static class Place {
        public final String province;
        public final String district;
        public final PoiInfo poi = new PoiInfo();

        Place(String[] f) {
            poi.name = f[0];
            poi.address = f[1];
            province = f[2];
            poi.city = f[3];
            district = f[4];
            poi.location = new LatLng(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("/com/baidu/mapapi/search/places.txt"), "UTF-8"))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) {
                        places.add(new Place(line.trim().split("\\|")));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("places.txt missing from the class path", e);
            }
        }
        return places;
    }

    /** A null or empty city, or "中国", means the whole list; "合肥" matches "合肥市". */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.isEmpty() || "中国".equals(city)) {
            return true;
        }
        return p.poi.city.replaceAll("市$", "").equals(city.replaceAll("市$", ""));
    }

    /** Places whose name or address contains the keyword, in the list's order. */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.isEmpty()) {
            return found;
        }
        for (Place p : all()) {
            if (inCity(p, city) && (p.poi.name.contains(keyword) || p.poi.address.contains(keyword))) {
                found.add(p);
            }
        }
        return found;
    }

    /** Places sorted from the nearest to the farthest from the point. */
    public static List<Place> byDistance(final LatLng point) {
        List<Place> sorted = new ArrayList<>(all());
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a.poi.location), distance(point, b.poi.location));
            }
        });
        return sorted;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
