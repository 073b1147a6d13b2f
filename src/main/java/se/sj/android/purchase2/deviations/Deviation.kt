/*
 * Pairs one deviation's text with the token of the journey it affects.
 */
package se.sj.android.purchase2.deviations

internal data class Deviation (
    val deviationDescription: String,
    val journeyToken: String,
)
