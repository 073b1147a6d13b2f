/*
 * Wraps one TimetableJourney.Segment with an arrival time and copies the segment's four amenity
 * flags into final fields when it is constructed.
 */
package se.sj.android.purchase.timetable;

import org.joda.time.DateTime;

import se.sj.android.api.objects.TimetableJourney;

public class TimetableJourneySegment {

    public final DateTime arrivalTime; // null means first segment
    public final TimetableJourney.Segment segment;
    public final boolean hasResturant;
    public final boolean hasWifi;
    public final boolean hasAccessibility;
    public final boolean hasLoyaltyEarnings;

    /**
     * The segment must be non-null because its flags are read here; arrivalTime may be null to
     * mark the first segment.
     */
    public TimetableJourneySegment(DateTime arrivalTime, TimetableJourney.Segment segment) {
        this.arrivalTime = arrivalTime;
        this.segment = segment;
        this.hasResturant = segment.hasResturant();
        this.hasWifi = segment.hasWifi();
        this.hasAccessibility = segment.hasAccessibility();
        this.hasLoyaltyEarnings = segment.hasLoyaltyEarnings();
    }

    /**
     * Correct only if callers pass a null arrivalTime for the first segment and no other.
     */
    public boolean isFirstSegment() {
        return arrivalTime == null;
    }
}
