/*
 * A named group of station ids that departures are matched against in order.
 */
package se.sj.android.connectionguide.from.models

data class DestinationGroup(
    val id: String,
    val name: String,
    val stations: List<String>
)
