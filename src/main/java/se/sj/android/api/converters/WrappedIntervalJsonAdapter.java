/*
 * Moshi adapter pair that maps a @Wrapped Interval to the WrappedInterval JSON form through copyOf
 * and back through asInterval. A JSON null, read as a null WrappedInterval, yields a null
 * Interval.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.api.objects.WrappedInterval;
import se.sj.android.util.Interval;

public class WrappedIntervalJsonAdapter {

    @ToJson
    WrappedInterval toJson(@Wrapped Interval interval) {
        return WrappedInterval.copyOf(interval);
    }

    @FromJson @Wrapped
    Interval fromJson(WrappedInterval wrappedInterval) {
        if (wrappedInterval == null) {
            return null;
        }
        return wrappedInterval.asInterval();
    }

}
