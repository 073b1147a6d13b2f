/*
 * Defines weekday sets and converts days of week between English names, a seven-bit mask with
 * Monday as the lowest bit, and EnumSets. Names go through dayOfWeekFromDayName, which throws
 * IllegalArgumentException for anything that is not an exact match, and masks are built by OR-ing
 * each day's bitFlag.
 */
@file:JvmName("Weekdays")

package se.sj.android.extensions

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import java.time.DayOfWeek
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.time.DayOfWeek.THURSDAY
import java.time.DayOfWeek.TUESDAY
import java.time.DayOfWeek.WEDNESDAY
import java.util.EnumSet

@JvmField
val WEEKDAYS: ImmutableEnumSet<DayOfWeek> =
    ImmutableEnumSet.of(
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY
    )

@JvmField
val WEEKEND: ImmutableEnumSet<DayOfWeek> = ImmutableEnumSet.of(
    SATURDAY,
    SUNDAY
)

@JvmField
val ALL_DAYS: ImmutableEnumSet<DayOfWeek> = ImmutableEnumSet.copyOf<DayOfWeek>(EnumSet.allOf(DayOfWeek::class.java))

/**
 * Each day owns one bit, from Monday 1 up to Sunday 64, so a set of days fits in the low seven
 * bits of an Int.
 */
val DayOfWeek.bitFlag: Int
    get() =
        when (this) {
            MONDAY -> 0b0000001
            TUESDAY -> 0b0000010
            WEDNESDAY -> 0b0000100
            THURSDAY -> 0b0001000
            FRIDAY -> 0b0010000
            SATURDAY -> 0b0100000
            SUNDAY -> 0b1000000
        }

private val DayOfWeek.dayName: String
    get() =
        when (this) {
            MONDAY -> "Monday"
            TUESDAY -> "Tuesday"
            WEDNESDAY -> "Wednesday"
            THURSDAY -> "Thursday"
            FRIDAY -> "Friday"
            SATURDAY -> "Saturday"
            SUNDAY -> "Sunday"
        }

/**
 * Matching is exact and case-sensitive, so "monday" throws.
 */
fun dayOfWeekFromDayName(dayName: String): DayOfWeek =
    when (dayName) {
        MONDAY.dayName -> MONDAY
        TUESDAY.dayName -> TUESDAY
        WEDNESDAY.dayName -> WEDNESDAY
        THURSDAY.dayName -> THURSDAY
        FRIDAY.dayName -> FRIDAY
        SATURDAY.dayName -> SATURDAY
        SUNDAY.dayName -> SUNDAY
        else -> throw IllegalArgumentException("Unknown week day $dayName")
    }

/**
 * Duplicates change nothing and an empty collection gives 0; e.g. Monday and Wednesday give 1 or 4
 * = 5.
 */
fun Iterable<DayOfWeek>.toBitArray(): Int = fold(0) { bitArray, day -> bitArray or day.bitFlag }
fun Collection<DayOfWeek>.toStrings(): List<String> = map { it.dayName }

fun dayOfWeekEnumSetFromBitArray(dayOfWeekFlag: Int): EnumSet<DayOfWeek> {
    val allDays = DayOfWeek.values()
    val daysOfWeek = EnumSet.noneOf(DayOfWeek::class.java)

    for (dayOfWeek in allDays) {
        // Bits above the seventh are ignored, e.g. a mask of 5 yields Monday and Wednesday.
        if (dayOfWeekFlag and dayOfWeek.bitFlag != 0) {
            daysOfWeek.add(dayOfWeek)
        }
    }

    return daysOfWeek
}

/**
 * Throws on the first unknown name.
 */
fun dayOfWeekBitArrayFromDayStrings(dayStrings: Iterable<String>): Int {
    return dayStrings.asSequence()
        .map { dayOfWeekFromDayName(it) }
        .fold(0) { bitArray: Int, day -> bitArray or day.bitFlag }
}

/**
 * Duplicate names add nothing; an unknown name throws.
 */
fun dayOfWeekSetFromDayStrings(dayStrings: Iterable<String>): EnumSet<DayOfWeek> =
    EnumSet.noneOf(DayOfWeek::class.java).apply {
        for (dayString in dayStrings) {
            add(dayOfWeekFromDayName(dayString))
        }
    }
