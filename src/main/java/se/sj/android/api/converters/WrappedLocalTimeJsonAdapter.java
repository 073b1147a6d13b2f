/*
 * Moshi adapter methods that map @Wrapped times to and from WrappedLocalTime, for both java.time
 * and ThreeTenBP LocalTime. Moshi chooses the pair by target type, and null maps to null.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.time.LocalTime;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.api.objects.WrappedLocalTime;

public class WrappedLocalTimeJsonAdapter {

    @FromJson @Wrapped
    LocalTime unwrap(WrappedLocalTime value) {
        if (value == null) {
            return null;
        }
        return value.time();
    }

    @ToJson
    WrappedLocalTime wrap(@Wrapped LocalTime value) {
        return value != null ? WrappedLocalTime.create(value) : null;
    }

    @FromJson @Wrapped
    org.threeten.bp.LocalTime unwrapThreeten(WrappedLocalTime value) {
        // The nanosecond of day carries full precision between the two libraries: 00:00:01 becomes
        // 1000000000 and comes back unchanged.
        return value != null ? org.threeten.bp.LocalTime.ofNanoOfDay(value.time().toNanoOfDay()) : null;
    }

    @ToJson
    WrappedLocalTime wrapThreeten(@Wrapped org.threeten.bp.LocalTime value) {
        return value != null ? WrappedLocalTime.create(LocalTime.ofNanoOfDay(value.toNanoOfDay())) : null;
    }
}
