package se.sj.android.api.objects;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.Instant;

import se.sj.android.api.annotations.Wrapped;

/**
 * A transport reservation with soft-locked positions.
 */
@AutoValue
abstract public class TransportReservation implements Parcelable {
    /**
     * Expiration time for positions softlocked in this reservation.
     */
    @Wrapped
    public abstract Instant softlockExpiration();

    /**
     * Token for the positions softlocked in this reservation.
     */
    public abstract String softLockToken();

    /**
     * Uses the $-prefixed generated class, because the concrete AutoValue subclass of this
     * Parcelable is the one that adds the parcel code.
     */
    public static JsonAdapter<TransportReservation> jsonAdapter(Moshi moshi) {
        return new $AutoValue_TransportReservation.MoshiJsonAdapter(moshi);
    }
}
