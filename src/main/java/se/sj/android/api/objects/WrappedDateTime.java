/*
 * Date and time held as separate nullable fields, each marked @Wrapped for JSON. The static
 * factory splits a ZonedDateTime into these two parts. asDateTime joins them again in the given
 * zone, or by default in the zone from DateUtils.getSJZoneId.
 */
package se.sj.android.api.objects;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.util.DateUtils;

/**
 * A date and a time, each wrapped for JSON serialization.
 */
@AutoValue
public abstract class WrappedDateTime {

    @Nullable
    @Wrapped
    public abstract LocalDate date();

    @Nullable
    @Wrapped
    public abstract LocalTime time();

    public ZonedDateTime asDateTime() {
        return asDateTime(DateUtils.getSJZoneId());
    }

    /**
     * Returns null whenever the date is null, even if a time is set. A missing time is taken as
     * LocalTime.MIN, which is 00:00.
     */
    public ZonedDateTime asDateTime(ZoneId zoneId) {
        LocalDate date = date();
        LocalTime time = time();
        if (date == null) {
            return null;
        }
        return ZonedDateTime.of(
                date,
                time == null ? LocalTime.MIN : time,
                zoneId);
    }

    /**
     * Returns null for a null input. The zone is dropped and only the local date and time are
     * kept, so asDateTime later reads them in whichever zone it is given.
     */
    public static WrappedDateTime create(ZonedDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return create(dateTime.toLocalDate(), dateTime.toLocalTime());
    }

    public static WrappedDateTime create(LocalDate date, LocalTime time) {
        return new AutoValue_WrappedDateTime(date, time);
    }

    public static JsonAdapter<WrappedDateTime> jsonAdapter(Moshi moshi) {
        return new AutoValue_WrappedDateTime.MoshiJsonAdapter(moshi);
    }
}
