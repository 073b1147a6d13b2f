package se.sj.android.traffic.stationpicker

data class TrafficTrainItem(
        val trainNumber: String,
        val isFavourite: Boolean
) : TrafficStationPickerItem(), Comparable<TrafficTrainItem> {
    /**
     * Null when the train number is not purely numeric; compareValues sorts null before any
     * number, so "IC" precedes "3" and "3" precedes "10".
     */
    private val asInt = trainNumber.toIntOrNull()
    /**
     * Any two train items count as the same item, regardless of number or favourite state.
     */
    override fun isSameItem(other: TrafficStationPickerItem): Boolean = other is TrafficTrainItem

    // Numeric train numbers sort by value, with the raw string as tie-breaker
    override fun compareTo(other: TrafficTrainItem): Int = compareValues(asInt, other.asInt)
            .takeIf { it != 0 }
            ?: compareValues(trainNumber, other.trainNumber)
}
