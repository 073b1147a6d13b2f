/*
 * EnturEstimatedCall reaches its line through serviceJourney.journeyPattern.line, and this class
 * holds the first step.
 */
package se.sj.android.api.objects

data class EnturServiceJourney(val journeyPattern: EnturJourneyPattern)
