/*
 * Converts a ThreeTenBP date to java.time by copying its year, month and day.
 */
package se.sj.android.purchase.timetable

private fun org.threeten.bp.LocalDate.asJavaTimeLocalDate(): java.time.LocalDate {
    return java.time.LocalDate.of(year, monthValue, dayOfMonth)
}
