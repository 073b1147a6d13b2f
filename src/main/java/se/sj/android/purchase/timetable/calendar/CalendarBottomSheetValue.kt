/*
 * The two anchor positions of the calendar sheet: docked or expanded.
 */
package se.sj.android.purchase.timetable.calendar

@Suppress("EnumEntryName")
enum class CalendarBottomSheetValue {
  DockedAtBottom,
  Expanded,
}
