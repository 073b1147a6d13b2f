/*
 * Makes a..b on two LocalDates build an SJAPIDateInterval including both ends.
 */
@file:JvmName("SJAPIDateIntervalKt")

package se.sj.android.api.objects

import org.threeten.bp.LocalDate

operator fun LocalDate.rangeTo(endInclusive: LocalDate) = SJAPIDateInterval(this, endInclusive)
