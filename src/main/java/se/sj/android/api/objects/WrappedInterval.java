/*
 * Interval stored as four nullable local fields, start date and time and stop date and time, each
 * marked @Wrapped for JSON. create turns the extreme values into null: LocalDate.MIN and
 * LocalTime.MIN at the start, LocalDate.MAX and LocalTime.MAX at the stop. asInterval puts those
 * extremes back, so open ends survive the round trip. copyOf and asInterval convert from and to
 * Interval using the zone from DateUtils.getSJZoneId.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.util.DateUtils;
import se.sj.android.util.Interval;

/**
 * An interval whose start and stop dates and times are wrapped for JSON serialization.
 * Open ends are stored as null.
 */
@AutoValue
public abstract class WrappedInterval implements Parcelable {

    @Nullable @Wrapped
    public abstract LocalDate startDate();

    @Nullable @Wrapped
    public abstract LocalTime startTime();

    @Nullable @Wrapped
    public abstract LocalDate stopDate();

    @Nullable @Wrapped
    public abstract LocalTime stopTime();

    public static WrappedInterval create(LocalDate startDate, LocalTime startTime, LocalDate stopDate, LocalTime stopTime) {
        // Example: a start at exactly 00:00 stores a null start time, and a stop time of
        // LocalTime.MAX stores a null stop time. asInterval restores both to the same values.
        LocalDate finalStartDate = LocalDate.MIN.equals(startDate) ? null : startDate;
        LocalTime finalStartTime = LocalTime.MIN.equals(startTime) ? null : startTime;
        LocalDate finalStopDate = LocalDate.MAX.equals(stopDate) ? null : stopDate;
        LocalTime finalStopTime = LocalTime.MAX.equals(stopTime) ? null : stopTime;

        return new AutoValue_WrappedInterval(finalStartDate, finalStartTime, finalStopDate, finalStopTime);
    }

    public static WrappedInterval copyOf(Interval interval) {
        if (interval == null) {
            return null;
        }

        // The stop comes from getEndInclusive, and both instants become local date-times in the
        // zone from DateUtils.getSJZoneId before being split.
        LocalDateTime ldtStart = LocalDateTime.ofInstant(interval.getStart(), DateUtils.getSJZoneId());
        LocalDateTime ldtStop = LocalDateTime.ofInstant(interval.getEndInclusive(), DateUtils.getSJZoneId());

        return create(
                ldtStart.toLocalDate(),
                ldtStart.toLocalTime(),
                ldtStop.toLocalDate(),
                ldtStop.toLocalTime());
    }

    public Interval asInterval() {
        LocalDate startDate = startDate();
        LocalTime startTime = startTime();
        LocalDate stopDate = stopDate();
        LocalTime stopTime = stopTime();

        // Null fields widen to the extremes, so a missing start date opens the interval into the
        // past and a missing stop date opens it into the future.
        LocalDate finalStartDate = startDate == null ? LocalDate.MIN : startDate;
        LocalTime finalStartTime = startTime == null ? LocalTime.MIN : startTime;
        LocalDate finalStopDate = stopDate == null ? LocalDate.MAX : stopDate;
        LocalTime finalStopTime = stopTime == null ? LocalTime.MAX : stopTime;

        ZoneId localZoneId = DateUtils.getSJZoneId();
        ZonedDateTime zdtStart = ZonedDateTime.of(finalStartDate, finalStartTime, localZoneId);
        ZonedDateTime zdtStop = ZonedDateTime.of(finalStopDate, finalStopTime, localZoneId);
        // Example: a stop at 08:00 and a start at 10:00 on the same date give a zero-length
        // interval at 10:00, not a negative one.
        if (zdtStart.isAfter(zdtStop)) {
            // Never let the stop come before the start
            zdtStop = zdtStart;
        }
        return Interval.of(zdtStart.toInstant(), zdtStop.toInstant());
    }

    public static JsonAdapter<WrappedInterval> jsonAdapter(Moshi moshi) {
        return new $AutoValue_WrappedInterval.MoshiJsonAdapter(moshi);
    }
}
