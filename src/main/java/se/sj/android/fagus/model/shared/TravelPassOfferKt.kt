/*
 * Names the ends of a date pair, with the first date as the start and the second as the end.
 */
package se.sj.android.fagus.model.shared

import java.time.LocalDate

val Pair<LocalDate, LocalDate>.startDate: LocalDate
    get() = first

val Pair<LocalDate, LocalDate>.endDate: LocalDate
    get() = second
