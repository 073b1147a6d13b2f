/*
 * Wraps a single LocalDate for JSON via Moshi. Because the property has no @Nullable, the
 * AutoValue constructor rejects a null date.
 */
package se.sj.android.api.objects;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.time.LocalDate;

/**
 * A {@link LocalDate} wrapped for JSON serialization.
 */
@AutoValue
public abstract class WrappedLocalDate {

    public abstract LocalDate date();

    public static WrappedLocalDate create(LocalDate date) {
        return new AutoValue_WrappedLocalDate(date);
    }

    public static JsonAdapter<WrappedLocalDate> jsonAdapter(Moshi moshi) {
        return new AutoValue_WrappedLocalDate.MoshiJsonAdapter(moshi);
    }
}
