/*
 * Holds a single EnturLine, reached through EnturServiceJourney.journeyPattern.
 */
package se.sj.android.api.objects

data class EnturJourneyPattern(
    val line: EnturLine
)
