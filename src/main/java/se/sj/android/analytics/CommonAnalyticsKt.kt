/*
 * Lists both analytics targets, Adobe and Firebase, for entries sent everywhere.
 */
@file:JvmName("CommonAnalyticsKt")

package se.sj.android.analytics

val ALL_ANALYTIC_TARGETS: List<AnalyticsTarget> = listOf(AnalyticsTarget.ADOBE, AnalyticsTarget.FIREBASE)
