/*
 * Declares one check for whether rebooking timetable filters are enabled.
 */
package se.sj.android.ticket.rebook.timetable

interface RebookTimetableFeatureFlags {
    fun isRebookTimetableFiltersFeatureFlagEnabled(): Boolean
}
