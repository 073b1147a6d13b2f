/*
 * Holds the string names of the analytics events for opening, resetting, applying and changing
 * timetable filters from the empty state.
 */
package se.sj.android.purchase.timetable.analytics

public class LoggedEvent {
  public companion object {
    public const val TIMETABLE_FILTER_OPEN: String = "timetable_openFilter"

    public const val TIMETABLE_FILTER_RESET: String = "timetable_resetFilter"

    public const val TIMETABLE_FILTER_CHANGE_ON_EMPTY_STATE: String = "timetable_openFilterEmptyState"

    public const val TIMETABLE_FILTER_APPLY: String = "timetable_applyFilter"
  }
}
