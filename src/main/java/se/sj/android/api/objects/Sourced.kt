package se.sj.android.api.objects

/**
 * Keeps the parsed value together with its compressed source; out T allows covariant use.
 */
data class Sourced<out T>(
    val value : T,
    /**
     * The data from which the [value] was produced.
     */
    val deflatedSource : DeflatedBytes
)
