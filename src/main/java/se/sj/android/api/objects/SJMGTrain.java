/*
 * Immutable train record read from JSON via Moshi, holding its number, end stations, time, track,
 * remarks and status flags; departsOn compares the date of the scheduled time with a given day.
 */
package se.sj.android.api.objects;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.LocalDate;
import java.util.List;

@AutoValue
public abstract class SJMGTrain {

    public static final String SJ_PRODUCER = "SJ";

    @NonNull public abstract LocalDate date();
    @NonNull public abstract String productDescription();
    @NonNull public abstract String trainNumber();
    @NonNull public abstract String fromLocationCode();
    @NonNull public abstract String toLocationCode();
    @NonNull public abstract TrainTime time();
    @NonNull public abstract Track track();
    @NonNull public abstract String fromStationName();
    @NonNull public abstract String toStationName();
    @NonNull public abstract String trafficType();
    @NonNull public abstract String producerDescription();
    @NonNull public abstract List<StationRemark> remarks();
    public abstract boolean cancelled();
    public abstract boolean isDeparted();
    public abstract boolean isArrived();
    public abstract boolean isPassed();
    public abstract boolean isMarkRemark();

    public boolean departsOn(@NonNull LocalDate date) {
        // Only the calendar date of the scheduled time is compared, so the hour does not matter.
        return time().scheduledTime().toLocalDate().isEqual(date);
    }

    public static JsonAdapter<SJMGTrain> jsonAdapter(Moshi moshi) {
        return new AutoValue_SJMGTrain.MoshiJsonAdapter(moshi);
    }

}
