/*
 * Holds the timetable parameter used to find matching repeat journeys.
 */
package se.sj.android.purchase.main;

import se.sj.android.purchase.timetable.TimetableParameter;

public class FindMatchingRepeatJourneysParameter {
    TimetableParameter timetableParameter;
}
