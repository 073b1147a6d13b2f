/*
 * Data class pairing an integer duration with a possible flag.
 */
package se.sj.android.api.objects

data class DisruptionInfo(
    val duration: Int,
    val possible: Boolean,
)
