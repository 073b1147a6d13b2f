/*
 * Wraps a single LocalTime for JSON via Moshi. Because the property has no @Nullable, the
 * AutoValue constructor rejects a null time.
 */
package se.sj.android.api.objects;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.LocalTime;

/**
 * A {@link LocalTime} wrapped for JSON serialization.
 */
@AutoValue
public abstract class WrappedLocalTime {

    public abstract LocalTime time();

    public static WrappedLocalTime create(LocalTime time) {
        return new AutoValue_WrappedLocalTime(time);
    }

    public static JsonAdapter<WrappedLocalTime> jsonAdapter(Moshi moshi) {
        return new AutoValue_WrappedLocalTime.MoshiJsonAdapter(moshi);
    }
}
