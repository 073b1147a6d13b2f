/*
 * Holds a departure and an arrival, each as location, date and time, and derives full timestamps
 * and a travel duration from them. The DateTime getters combine date and time in the zone from
 * DateUtils.getSJTimeZone() and cache their results in transient fields, and duration() builds on
 * both getters.
 */
package se.sj.android.api.objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import se.sj.android.util.DateUtils;

public class Route extends AbsObject {

    Duration duration;
    public BasicObject departureLocation;
    public BasicObject arrivalLocation;
    public LocalDate departureDate;
    public LocalTime departureTime;
    public LocalDate arrivalDate;
    public LocalTime arrivalTime;

    private transient DateTime mDepartureDateTime;
    private transient DateTime mArrivalDateTime;

    public Route() {
    }

    /**
     * Needs departureDate to be set; the first result is cached, so later edits to the date or
     * time are not reflected here.
     */
    public DateTime departureDateTime() {
        if (mDepartureDateTime == null) {
            mDepartureDateTime = departureDate.toDateTime(departureTime, DateTimeZone.forTimeZone(DateUtils.getSJTimeZone()));
        }
        return mDepartureDateTime;
    }

    public DateTime arrivalDateTime() {
        if (mArrivalDateTime == null) {
            mArrivalDateTime = arrivalDate.toDateTime(arrivalTime, DateTimeZone.forTimeZone(DateUtils.getSJTimeZone()));
        }
        return mArrivalDateTime;
    }

    public Duration duration() {
        // Cached in the field that gets parcelled; departing 08:15 and arriving 11:45 the same day
        // gives 3.5 hours.
        if (duration == null) {
            duration = new Duration(departureDateTime(), arrivalDateTime());
        }
        return duration;
    }
}
