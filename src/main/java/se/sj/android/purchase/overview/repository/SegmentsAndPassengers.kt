/*
 * Pairs one service identifier with a list of passenger id strings.
 */
package se.sj.android.purchase.overview.repository

data class SegmentsAndPassengers(
    val serviceIdentifier: String,
    val passengerIds: List<String>,
)
