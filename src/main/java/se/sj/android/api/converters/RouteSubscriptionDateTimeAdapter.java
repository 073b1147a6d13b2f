/*
 * Writes ZonedDateTime values qualified with @RouteSubscriptionDateTime as the local date and the
 * local time joined by a space, which drops the zone and offset. Moshi finds both methods through
 * their @ToJson and @FromJson annotations.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;

import se.sj.android.api.annotations.RouteSubscriptionDateTime;

public class RouteSubscriptionDateTimeAdapter {
    private final DateTimeFormatter mDateTimeFormatter;

    public RouteSubscriptionDateTimeAdapter() {
        // ISO_LOCAL_TIME leaves out zero seconds and prints fractions only when present, so a time
        // part of 14:05:00 prints as "14:05" and 14:05:30.5 prints as "14:05:30.5".
        mDateTimeFormatter = new DateTimeFormatterBuilder()
                .append(DateTimeFormatter.ISO_LOCAL_DATE)
                .appendLiteral(' ')
                .append(DateTimeFormatter.ISO_LOCAL_TIME)
                .toFormatter();
    }

    @ToJson
    public String toJson(@RouteSubscriptionDateTime ZonedDateTime time) {
        if (time == null) {
            return null;
        }
        return mDateTimeFormatter.format(time);
    }

    @FromJson
    @RouteSubscriptionDateTime
    public ZonedDateTime fromJson(String serialized) {
        // Reading a value with this qualifier throws, so such fields can only be serialized.
        throw new UnsupportedOperationException();
    }
}
