/*
 * Pairs consumer options with placements and defines the placement and seat-map class type
 * strings.
 */
package se.sj.android.api.objects

data class OptionsPlacements(
    val options: List<ConsumerOptions>,
    val placements: List<Placement>
) {
    /**
     * These compile-time string constants can be read without an OptionsPlacements instance.
     */
    companion object {
        const val PLACEMENT_SEAT = "SEAT"
        const val PLACEMENT_SEAT_NEIGHBOUR = "SEAT_NEIGHBOUR"

        const val SEATMAP_CLASS_TYPE_COMFORT = "COMFORT"
        const val SEATMAP_CLASS_TYPE_STANDARD = "STANDARD"
        const val SEATMAP_CLASS_TYPE_STANDARD_EXTENDED = "STANDARD_EXTENDED"
    }
}
