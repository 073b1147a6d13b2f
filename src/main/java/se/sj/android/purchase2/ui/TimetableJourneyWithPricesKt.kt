/*
 * Extension that wraps a journey with prices; Java sees it as
 * TimetableJourneyWithPricesKt.withPrices.
 */
@file:JvmName("TimetableJourneyWithPricesKt")

package se.sj.android.purchase2.ui

fun TimetableJourney.withPrices(prices: TimetablePrices) =
        TimetableJourneyWithPrices(this, prices)
