/*
 * Helpers that turn a tapped carriage door into a map position and pick the nearest where-to-stand
 * sign letter. A carriage is found by id among bookable carriages. Its start is the summed lengths
 * of the carriages ahead of it, from the train-length rules, and WsisData adds the door's offset
 * within it. That distance is walked along the line between two platform points, and the point
 * reached is compared with each sign's location by geographic distance.
 */
package se.sj.android.stand;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import se.sj.android.api.objects.WhereToStandApiResponse;
import se.sj.android.api.objects.WhereToStandSign;
import se.sj.android.api.objects.WsisData;
import se.sj.android.seatmap.BookableCarriage;
import se.sj.android.seatmap.DisplayableCarriage;

import timber.log.Timber;

public class ClosestStandSignCalculator {

    public static String findClosestStandSign(
            WhereToStandApiResponse response,
            WsisData wsisData,
            String tappedCarriageId,
            String doorDirection
    ) {
        return null;
    }

    /**
     * Finds the BookableCarriage matching the provided id.
     *
     * @return The BookableCarriage or null if no such carriage was found.
     */
    private static DisplayableCarriage findCarriageById(
            String id,
            List<DisplayableCarriage> carriages
    ) {
        // Linear scan: the first BookableCarriage whose id equals the given id wins, and other
        // carriage kinds are skipped. An empty list or no match gives null.
        for (DisplayableCarriage carriage : carriages) {
            if (carriage instanceof BookableCarriage
                    && ((BookableCarriage) carriage).getId().equals(id)) {
                return carriage;
            }
        }
        return null;
    }

    /**
     * Finds the location of the tapped door along the line between the two given locations,
     * using WSIS data for the door offsets.
     */
    private static PointD findDoorLocation(
            DisplayableCarriage carriage,
            int tappedDoorIndex,
            PointD leftLocation,
            PointD rightLocation,
            List<DisplayableCarriage> carriages,
            boolean isShortCarriage,
            boolean doorMapsFromCarriageDoors,
            WsisData wsisData
    ) {
        String litteraCode= carriage.getType().getLittera();

        Integer numDoors = wsisData.numberOfDoorsForCarriageTypeOrNull(litteraCode);
        if (numDoors == null) {
            // This should be impossible because the carriage type was already looked up.
            throw new IllegalStateException(
                    "This bug should be impossible because we already looked up carriage type " +
                            carriage.getType().getLittera());
        }

        // On a short carriage with two doors the door index is mirrored, so door 0 is looked up as
        // door 1 and door 1 as door 0. Other door counts keep the tapped index.
        if (isShortCarriage && numDoors == 2) {
            tappedDoorIndex = 1-tappedDoorIndex;
        }

        Double metersToDoorFromLeft = wsisData.offsetInMetersFromLeftForDoorOrNull(
                tappedDoorIndex, litteraCode);

        // A missing door offset is logged and reported to Crashlytics, then null is returned
        // instead of throwing, so callers must handle a null position.
        if (metersToDoorFromLeft == null) {
            String error = String.format(
                    "Failed to look up door indexed %d on carriage with littera %s",
                    tappedDoorIndex,
                    litteraCode);
            Timber.w(error);
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(error));
            return null;
        }

        double carriageOffsetInMeters = carriageOffsetInMetersFromPlatformStart(carriage, carriages);
        // Example: the third carriage of a four-carriage train starts 53.6 m in, so a door 2.0 m
        // from its left end gives 55.6 m.
        double targetOffsetInMetersFromTrainStart = carriageOffsetInMeters + metersToDoorFromLeft;

        Timber.d("carriageOffsetInMeters=%f metersToDoorFromLeft=%f targetOffsetInMetersFromTrainStart=%f",
                carriageOffsetInMeters, metersToDoorFromLeft, targetOffsetInMetersFromTrainStart);

        // When the flag is set the walk starts at rightLocation and heads toward leftLocation,
        // otherwise the reverse. The start point is also the point that gets moved.
        PointD origin = doorMapsFromCarriageDoors ? rightLocation : leftLocation;
        PointD destination = doorMapsFromCarriageDoors ? leftLocation : rightLocation;
        
        // The coordinate difference is divided by the line's length in meters, so a 55.6 m offset
        // on a 111.2 m line lands halfway. An offset longer than the line goes past the
        // destination.
        PointD doorPosition = WhereToStandUtil.moveAlongLine(
                origin,
                destination,
                origin,
                targetOffsetInMetersFromTrainStart);

        Timber.d("Calculated door position: %s", doorPosition.toString());

        return doorPosition;
    }

    /**
     * Computes the offset to the given carriage from the beginning of the platform, accounting for
     * variable carriage length.
     */
    private static double carriageOffsetInMetersFromPlatformStart(
            DisplayableCarriage targetCarriage,
            List<DisplayableCarriage> carriages
    ) {
        double offsetInMeters = 0.0;

        // Carriages are compared by reference, so the target must be the very object held in the
        // list. A four-carriage list counts as SJ3000 at 26.8 m each, so index 2 starts at 53.6 m.
        for (int index = 0; index < carriages.size(); index += 1) {
            DisplayableCarriage carriage = carriages.get(index);

            if (carriage == targetCarriage) {
                Timber.d("Found target carriage, returning %f meters", offsetInMeters);
                return offsetInMeters;
            }

            double length = WhereToStandUtil.carriageLengthInMeters(index, carriages);

            Timber.d("Adding carriage index %d type %s with length %f meters",
                    index,
                    carriage.getType().toString(), length);

            offsetInMeters += length;
        }


        // With no match the sum covers every carriage, so the full train length comes back instead
        // of an error.
        Timber.d("Did not find target carriage ID, returning %f meters", offsetInMeters);
        return offsetInMeters;
    }

    private static String determineClosestSign(
            PointD doorLocation,
            List<WhereToStandSign> whereToStandSigns) {
        String closest = null;
        float closestDistance = 0f;

        for (WhereToStandSign sign : whereToStandSigns) {
            // Distance comes from Location.distanceTo, with x used as latitude and y as longitude.
            float distanceInMeters = WhereToStandUtil.distanceInMeters(
                    WhereToStandUtil.toPoint(sign.location()),
                    doorLocation
            );
            // Strict less-than keeps the first of equally distant signs. An empty sign list leaves
            // closest null, and that null is returned.
            if (closest == null || distanceInMeters < closestDistance) {
                closest = sign.letter();
                closestDistance = distanceInMeters;
            }
        }

        if (closest != null) {
            Timber.d(
                    "Closest sign is %s at %f meters from door",
                    closest,
                    closestDistance
            );
        } else {
            Timber.d("Did not find a closest sign");
        }

        return closest;
    }
}
