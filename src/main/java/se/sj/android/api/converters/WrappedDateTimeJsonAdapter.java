/*
 * Moshi adapter pair between WrappedDateTime and a @Wrapped ZonedDateTime. Reading passes the zone
 * from DateUtils to asDateTime and maps a null WrappedDateTime to null, while writing hands the
 * value to WrappedDateTime.create.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.time.ZonedDateTime;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.api.objects.WrappedDateTime;
import se.sj.android.util.DateUtils;

public class WrappedDateTimeJsonAdapter {

    @FromJson @Wrapped
    ZonedDateTime unwrapDateTime(WrappedDateTime wrappedDateTime) {
        if (wrappedDateTime == null) {
            return null;
        }
        return wrappedDateTime.asDateTime(DateUtils.getSJZoneId());
    }

    @ToJson
    WrappedDateTime wrapDateTime(@Wrapped ZonedDateTime dateTime) {
        return WrappedDateTime.create(dateTime);
    }
}
