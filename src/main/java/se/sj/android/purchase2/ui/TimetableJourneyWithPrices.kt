/*
 * Pairs a timetable journey with its prices as one value with data-class equality and copy.
 */
package se.sj.android.purchase2.ui

data class TimetableJourneyWithPrices(
        val journey: TimetableJourney,
        val prices: TimetablePrices
)
