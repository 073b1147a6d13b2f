/*
 * Sealed error type that keeps the causing exception, with variants telling failed fetches from
 * other failures.
 */
package se.sj.android.features.sjmg_seatmap

sealed class SeatMapError(open val exception: Exception) {
    internal data class FetchFailed(override val exception: Exception) : SeatMapError(exception)

    internal data class GenericError(override val exception: Exception) : SeatMapError(exception)
}
