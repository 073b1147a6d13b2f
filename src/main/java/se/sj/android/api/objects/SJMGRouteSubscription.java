/*
 * Immutable route subscription, read from JSON via Moshi and parcelable, holding the two end
 * stations, their times, train numbers, weekdays and an enabled flag. withEnabled yields a copy
 * with only the flag changed, subscriptions sort by id, and fromLocation and toLocation package
 * each end as a BasicLocation.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.LocalTime;
import java.util.List;

/**
 * Representation of a journey the user can subscribe to.
 */
@AutoValue
public abstract class SJMGRouteSubscription implements Comparable<SJMGRouteSubscription>, Parcelable {

    public abstract boolean enabled();

    @NonNull
    public abstract String id();

    @NonNull
    public abstract String deviceID();

    @NonNull
    public abstract String deviceType();

    @NonNull
    public abstract String toStationID();

    @NonNull
    public abstract String toStationLocationCode();

    @NonNull
    public abstract String toStationName();

    @NonNull
    public abstract LocalTime toTime();

    @NonNull
    public abstract String fromStationID();

    @NonNull
    public abstract String fromStationLocationCode();

    @NonNull
    public abstract String fromStationName();

    @NonNull
    public abstract LocalTime fromTime();

    @NonNull
    public abstract List<String> trainNumbers();

    @NonNull
    public abstract List<String> weekdays();

    /**
     * AutoValue returns a new instance with enabled replaced, and this object is left unchanged.
     */
    public abstract SJMGRouteSubscription withEnabled(boolean enabled);

    @Override
    public int compareTo(@NonNull SJMGRouteSubscription other) {
        // Ordering uses only the id strings, compared lexicographically, so two subscriptions with
        // equal ids compare as 0 even when their other fields differ.
        return id().compareTo(other.id());
    }

    public static JsonAdapter<SJMGRouteSubscription> jsonAdapter(Moshi moshi) {
        return new AutoValue_SJMGRouteSubscription.MoshiJsonAdapter(moshi);
    }

    public BasicLocation fromLocation() {
        return new BasicLocation(fromStationLocationCode(), fromStationName());
    }

    public BasicLocation toLocation() {
        return new BasicLocation(toStationLocationCode(), toStationName());
    }
}
