package se.sj.android.stand;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.List;

import se.sj.android.extensions.TimeExtKt;
import se.sj.android.seatmap.DisplayableCarriage;
import se.sj.android.util.DateUtils;

/**
 * Points here are latitude in x and longitude in y, and distances go through Android Location in
 * meters.
 */
public class WhereToStandUtil {

    /**
     * The time for which a WhereToStand response from backend will be cached in the BE,
     * in minutes.
     */
    public static final int  CACHE_VALIDITY_INTERVAL_MINUTES = 30;

    /** The maximum number of minutes after departure for which WhereToStand is still shown.
     */
    public static final int MAX_MINUTES_AFTER_DEPARTURE_FOR_WHERE_TO_STAND = 10;

    /** The maximum number of hours left until departure to obtain a WhereToStand.
     */
    public static final int MAX_HOURS_UNTIL_DEPARTURE_FOR_WHERE_TO_STAND = 24;

    /** The frequency of refreshment of a WhereToStand in minutes. */
    public static final long REFRESH_RATE_MINUTES = 15;

    /**
     * Number of times to retry if an API error occur.
     */
    public static final int RETRIES = 3;

    /**
     * Retry interval in seconds.
     */
    public static final int RETRY_INTERVAL_SECONDS = 30;
    /**
     * How long after WSIS has been opened we want to show UI for stand survey
     */
    public static final int SECONDS_AFTER_WSIS_OPENED_UNTIL_SURVEY = 30 * 60;

    /**
     * How long after WSIS option has been opened we want to show UI for stand survey
     */
    public static final int SECONDS_AFTER_WSIS_OPTION_OPENED_UNTIL_SURVEY = 30 * 60;

    /**
     * How long in seconds the WSIS option has to be open before we show the survey UI
     */
    public static final long MINIMUM_SECONDS_OPEN_FOR_SURVEY = 5;

    /** Number of seconds to wait before disposing the current location manager. */
    public static final int DELAYED_DISPOSE_SECONDS = 20;

    private static final String LOCATION_PROVIDER = "sj";

    public static boolean justDeparted(Instant departureTime) {
        // Positive once departure has passed; true only when more than 10 minutes have passed.
        long minutesAfterDeparture = -TimeExtKt.minutesUntil(Instant.now(), departureTime);
        return minutesAfterDeparture > MAX_MINUTES_AFTER_DEPARTURE_FOR_WHERE_TO_STAND;
    }

    public static boolean validTimeIntervalForDisplay(ZonedDateTime departureTime) {
        long minutesBeforeDeparture =
                DateUtils.minutesBetween(Instant.now(), departureTime);
        // Example: departure 11 minutes ago gives -11, so it is rejected; anything up to 24 hours
        // ahead (1440 minutes) is accepted.
        if (-minutesBeforeDeparture > MAX_MINUTES_AFTER_DEPARTURE_FOR_WHERE_TO_STAND) {
            return false;
        } else {
            return minutesBeforeDeparture <= MAX_HOURS_UNTIL_DEPARTURE_FOR_WHERE_TO_STAND * 60;
        }
    }


    public static double trainLengthInMeters(List<DisplayableCarriage> carriages) {
        int carriageNumber = carriages.size();
        // A fresh calculator is built from the list size alone; carriage contents do not affect
        // lengths.
        TrainLengthCalculator trainLengthCalculator =
                new TrainLengthCalculator(carriageNumber, false);
        double lengthInMeters = 0.0;
        for (int i = 0; i < carriageNumber; i += 1) {
            lengthInMeters += trainLengthCalculator.getCarriageLength(i);
        }
        return lengthInMeters;
    }

    public static double carriageLengthInMeters(
            int indexOfCarriage,
            List<DisplayableCarriage> carriages) {
        // A new calculator is built on each call, so looping over carriages repeats the type
        // lookup each time.
        TrainLengthCalculator trainLengthCalculator =
                new TrainLengthCalculator(carriages.size(), false);
        return trainLengthCalculator.getCarriageLength(indexOfCarriage);
    }


    /**
     * Computes the distance in meters between two points.
     */
    public static float distanceInMeters(PointD p0, PointD p1) {
        return toLocation(p0).distanceTo(toLocation(p1));
    }

    public static Location toLocation(PointD point) {
        // Only a provider label; distance does not depend on it.
        Location location = new Location(LOCATION_PROVIDER);
        location.setLatitude(point.x());
        location.setLongitude(point.y());
        return location;
    }

    /** Converts the point to a `PointD`. */
    public static PointD toPoint(LatLng latLng) {
        return PointD.create(latLng.latitude, latLng.longitude);
    }

    public static PointD toPoint(Location location) {
        return PointD.create(location.getLatitude(), location.getLongitude());
    }

    public static double offsetOnLineBetween0and1(LatLng lineStart, LatLng lineEnd, PointD point) {
        return offsetOnLineBetween0and1(toPoint(lineStart), toPoint(lineEnd), point);
    }

    public static PointD projectOnLine(LatLng lineStart, LatLng lineEnd, PointD point) {
        return projectOnLine(toPoint(lineStart), toPoint(lineEnd), point);
    }

    /**
     * Projects the given point onto the line through the two given points and returns the
     * projected point.
     */
    public static PointD projectOnLine(PointD lineStart, PointD lineEnd, PointD point) {
        // Treats latitude and longitude as plain Cartesian values, which holds only over short
        // distances such as a platform.
        PointD v = PointD.create(point.x()-lineStart.x(), point.y()-lineStart.y());
        PointD p = PointD.create(lineEnd.x()-lineStart.x(), lineEnd.y()-lineStart.y());
        double lengthP = Math.sqrt(scalarProduct(p, p));
        // Narrowed to float, which loses precision in the projected coordinates. Identical line
        // points give a zero length and a NaN result.
        float offset = (float) (scalarProduct(v, p) / Math.pow(lengthP, 2));
        PointD correctionVector = PointD.create(offset*p.x(), offset*p.y());
        return PointD.create(lineStart.x() + correctionVector.x(),
                lineStart.y() + correctionVector.y());
    }

    public static float distanceToLine(LatLng lineStart, LatLng lineEnd, Location location) {
        return distanceToLine(toPoint(lineStart), toPoint(lineEnd), location);
    }

    /**
     * Calculates the distance from the location to its projection onto the line through the two
     * given points.
     */
    public static float distanceToLine(PointD lineStart, PointD lineEnd, Location location) {
        PointD projection = projectOnLine(lineStart, lineEnd,
                PointD.create(location.getLatitude(), location.getLongitude()));
        Location projectionLocation = new Location("");
        projectionLocation.setLatitude(projection.x());
        projectionLocation.setLongitude(projection.y());
        return location.distanceTo(projectionLocation);
    }

    public static double offsetOnLineBetween0and1(PointD lineStart, PointD lineEnd, PointD point) {
        PointD v = PointD.create(point.x()-lineStart.x(), point.y()-lineStart.y());
        PointD p = PointD.create(lineEnd.x()-lineStart.x(), lineEnd.y()-lineStart.y());
        double lengthP = Math.sqrt(scalarProduct(p, p));
        // 0 at lineStart, 1 at lineEnd, and outside that range beyond either end.
        return scalarProduct(v, p) / Math.pow(lengthP, 2);
    }

    public static double scalarProduct(PointD vec1, PointD vec2) {
        return vec1.x()*vec2.x() + vec1.y() * vec2.y();
    }

    /**
     * Moves the given point along the line to the given offset. The offset is in meters.
     */
    public static PointD moveAlongLine(
            PointD lineStart,
            PointD lineEnd,
            PointD point,
            double offsetMeters
    ) {
        double streetLengthInMeters = distanceInMeters(lineStart, lineEnd);

        return moveAlongLine(lineStart, lineEnd, point, offsetMeters, streetLengthInMeters);
    }

    public static PointD moveAlongLine(
            PointD lineStart,
            PointD lineEnd,
            PointD point,
            double offsetMeters,
            double streetLengthInMeters
    ) {
        // Degrees per meter along the line, so multiplying by meters yields a degree offset. Equal
        // end points make this divide by zero.
        double xDir = (lineEnd.x() - lineStart.x()) / streetLengthInMeters;
        double yDir = (lineEnd.y() - lineStart.y()) / streetLengthInMeters;

        return PointD.create(
                point.x() + xDir * offsetMeters,
                point.y() + yDir * offsetMeters
        );
    }

}
