/*
 * Immutable pair of a journey's arrival time and arrival location, held in public final fields
 * that the constructor sets once.
 */
package se.sj.android.purchase.timetable;

import org.joda.time.DateTime;

import se.sj.android.api.objects.BasicObject;

public class TimetableJourneyDestination {
    public final DateTime arrivalTime;
    public final BasicObject arrivalLocation;

    public TimetableJourneyDestination(DateTime arrivalTime, BasicObject arrivalLocation) {
        this.arrivalTime = arrivalTime;
        this.arrivalLocation = arrivalLocation;
    }
}
