/*
 * Moshi adapter pair bridging a @Wrapped Instant and a @Wrapped ZonedDateTime, so Moshi chains
 * these onto its adapter for the qualified ZonedDateTime. Reading keeps only the instant, and
 * writing attaches the zone from DateUtils again.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.time.Instant;
import java.time.ZonedDateTime;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.util.DateUtils;

public class WrappedInstantJsonAdapter {

    @FromJson @Wrapped
    Instant unwrapDateTime(@Wrapped ZonedDateTime wrappedDateTime) {
        if (wrappedDateTime == null) {
            return null;
        }
        return wrappedDateTime.toInstant();
    }

    @ToJson
    @Wrapped
    ZonedDateTime wrapDateTime(@Wrapped Instant dateTime) {
        return ZonedDateTime.ofInstant(dateTime, DateUtils.getSJZoneId());
    }
}
