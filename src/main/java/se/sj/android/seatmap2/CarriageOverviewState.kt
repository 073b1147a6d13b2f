/*
 * An immutable summary of one carriage: its number, its type and its list of comfort labels.
 */
package se.sj.android.seatmap2

data class CarriageOverviewState(
    val carriageNumber: String,
    val carriageType: CarriageType,
    val comforts: List<String>,
)
