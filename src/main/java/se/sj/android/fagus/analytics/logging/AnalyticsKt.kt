/*
 * Converts a ZonedDateTime to epoch milliseconds for analytics use.
 */
@file:JvmName("AnalyticsKt")

package se.sj.android.fagus.analytics.logging

import java.time.ZonedDateTime

fun ZonedDateTime.formatForAnalytics(): Long = this.toInstant().toEpochMilli()
