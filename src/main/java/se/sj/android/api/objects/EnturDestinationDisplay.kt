/*
 * Carries the front text of a destination display, which is nullable and may be absent.
 */
package se.sj.android.api.objects

data class EnturDestinationDisplay(
        val frontText: String?
)
