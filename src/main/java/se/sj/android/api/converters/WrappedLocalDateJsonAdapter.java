/*
 * Moshi adapter methods that map @Wrapped dates to and from WrappedLocalDate, for both java.time
 * and ThreeTenBP LocalDate. Moshi picks the pair that matches the target type, and a null passes
 * through as null.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.time.LocalDate;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.api.objects.WrappedLocalDate;

public class WrappedLocalDateJsonAdapter {

    @FromJson @Wrapped
    LocalDate unwrapDate(WrappedLocalDate wrappedDate) {
        if (wrappedDate == null) {
            return null;
        }
        return wrappedDate.date();
    }

    @ToJson
    WrappedLocalDate wrapDate(@Wrapped LocalDate dateTime) {
        return dateTime != null ? WrappedLocalDate.create(dateTime) : null;
    }

    @FromJson @Wrapped
    org.threeten.bp.LocalDate unwrapThreetenDate(WrappedLocalDate wrappedDate) {
        // Converting between the two libraries by epoch day keeps the exact date: 1970-01-02 is
        // day 1 in both.
        return wrappedDate != null ? org.threeten.bp.LocalDate.ofEpochDay(wrappedDate.date().toEpochDay()) : null;
    }

    @ToJson
    WrappedLocalDate wrapThreetenDate(@Wrapped org.threeten.bp.LocalDate date) {
        return date != null ? WrappedLocalDate.create(LocalDate.ofEpochDay(date.toEpochDay())) : null;
    }
}
