/*
 * Describes which placements to reserve in one carriage up to an arrival location. Three create
 * overloads funnel into one constructor call, turning a location object or a seat selection into
 * the plain id strings that the Moshi adapter serialises.
 */
package se.sj.android.api.objects;

import androidx.annotation.VisibleForTesting;

import com.melsanor.apputils.common.collect.ImmutableSet;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import se.sj.android.util.Preconditions;

/**
 * Seat placements to reserve in a carriage.
 */
@AutoValue
public abstract class TransportReservationParameter {
    public abstract String arrivalLocation();
    public abstract String carriageId();
    /**
     * List of seat placements.
     */
    public abstract ImmutableSet<String> placementNumbers();

    @VisibleForTesting
    public static TransportReservationParameter create(String arrivalLocation, String carriageId, Iterable<String> placementNumbers) {
        // Copying into an ImmutableSet detaches the value from the caller's iterable and collapses
        // duplicate placement numbers.
        return new AutoValue_TransportReservationParameter(
                arrivalLocation,
                carriageId,
                ImmutableSet.copyOf(placementNumbers)
        );
    }

    public static TransportReservationParameter create(IBasicObject arrivalLocation, String carriageId, Iterable<String> placementNumbers) {
        // Reduces the location to its id, which must pass Preconditions.requireNotNull before the
        // call is delegated.
        return create(Preconditions.requireNotNull(arrivalLocation.getId()), carriageId, placementNumbers);
    }

    public static TransportReservationParameter create(IBasicObject arrivalLocation, TransportSeats seats) {
        // Uses the seat group's id as the carriage id and its selected seat numbers as the
        // placements.
        return create(
                arrivalLocation,
                seats.getId(),
                seats.getSelectedSeatNumbers()
        );
    }

    public static JsonAdapter<TransportReservationParameter> jsonAdapter(Moshi moshi) {
        return new AutoValue_TransportReservationParameter.MoshiJsonAdapter(moshi);
    }
}
