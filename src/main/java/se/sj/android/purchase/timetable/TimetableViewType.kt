/*
 * Enumerates the two layouts a timetable can be shown in.
 */
package se.sj.android.purchase.timetable

enum class TimetableViewType {
    List,
    Card,
}
