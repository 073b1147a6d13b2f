/*
 * Kotlin extension shortcuts that delegate formatting of times, relative dates and counts to
 * PresentationUtils.
 */
package se.sj.android.util

import android.content.Context

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.TemporalAccessor

import kotlin.ReplaceWith

import se.sj.android.presentation.formatAsSJLocalTime

@Deprecated("Use formatAsSJLocalTime", ReplaceWith("formatAsSJLocalTime()", "se.sj.android.presentation.formatAsSJLocalTime"))
fun TemporalAccessor.formattedTime(): String = formatAsSJLocalTime()

/**
 * The non-null assertion turns a null result from PresentationUtils into a NullPointerException.
 */
fun ZonedDateTime.formattedRelativeDate(context: Context): String = PresentationUtils.formatRelativeDate(context, this)!!
/**
 * Strips one trailing period and capitalizes the first character. For example, "tue 3 jan."
 * becomes "Tue 3 jan".
 */
fun LocalDate.formattedRelativeDate(context: Context): String = PresentationUtils.formatRelativeDate(context, this)!!.replace("\\.$".toRegex(), "").capitalize()

fun Int.formatCount(): String = PresentationUtils.formatCount(this)

fun formatTime(time: TemporalAccessor): String? = PresentationUtils.formatTime(time)

/** Drops the cached formatters so they are built again with the current application locale. */
fun resetLocale() = PresentationUtils.resetLocale()
