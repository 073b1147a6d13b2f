/*
 * Distance helpers built on Location.distanceBetween, which returns the straight-line distance in
 * metres on the WGS84 ellipsoid. A station-to-station walking estimate uses the same distance,
 * rounded up to whole hundreds of metres.
 */
package se.sj.android.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import se.sj.android.api.objects.Station;

public class LocationUtils {

    /**
     * One single-slot result array per thread, so distance allocates nothing per call and callers
     * on different threads never share an array; with length 1, distanceBetween fills only slot 0
     * with the distance.
     */
    private static final ThreadLocal<float[]> sDistanceArray = new ThreadLocal<float[]>() {
        @Override
        protected float[] initialValue() {
            return new float[1];
        }
    };

    public static float distance(LatLng p1, LatLng p2) {
        return distance(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
    }

    public static float distance(Location p1, LatLng p2) {
        return distance(p1.getLatitude(), p1.getLongitude(), p2.latitude, p2.longitude);
    }

    public static float distance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = sDistanceArray.get();
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }


    /**
     * Calculates walking distance between two station coordinates. Returns -1 if distance cannot be calculated
     */
    public static int calculateWalkingDistance(Station originStation, Station destinationStation) {
        if (originStation == null || destinationStation == null) {
            return -1;
        }

        LatLng originCoord = originStation.location();
        LatLng destinationCoord = destinationStation.location();

        // A station without coordinates gives -1, just like a missing station.
        if (originCoord == null || destinationCoord == null) {
            return -1;
        }

        float[] results = new float[1];
        double originLon = originCoord.longitude;
        double originLat = originCoord.latitude;
        double destinationLon = destinationCoord.longitude;
        double destinationLat = destinationCoord.latitude;
        Location.distanceBetween(originLat, originLon, destinationLat, destinationLon, results);
        float distance = results[0];
        if (distance < 0) {
            return -1;
        }
        // Example: 1234.4 m rounds to 1234, adding 99 gives 1333, integer division by 100 gives
        // 13, and multiplying by 100 gives 1300. Exactly 1200 stays 1200, and 0 stays 0.
        int roundedUpHundreds = (Math.round(distance) + 99) / 100 * 100; // round up to closest hundred
        return roundedUpHundreds;
    }
}
