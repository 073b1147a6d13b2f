package se.sj.android.repositories

import java.time.Instant

/**
 * Collects per-location weights, keyed by SJ api id; each entry is created the first time it is
 * counted.
 */
class WeightCalculator {
    private val _weights = HashMap<String, LocationWeight>()
    val weights: Map<String, LocationWeight> get() = _weights

    /**
     * @param locationId SJ api id of location
     */
    fun countDiscount(locationId: String) {
        _weights
            .getOrPut(locationId, { LocationWeight() })
            .discountCount++
    }

    /**
     * @param locationId SJ api id of location
     */
    fun countEarlierTrip(locationId: String, departureTime: Instant) {
        // Elapsed time since departure in milliseconds; it is negative for future departures.
        val timeDiff: Long = System.currentTimeMillis() - departureTime.toEpochMilli()
        // Only past trips within cutOffTime score; future departures and older trips add nothing.
        if (timeDiff < 0 || timeDiff > cutOffTime) return
        // Points fall linearly from 100 just after departure to 0 at cutOffTime, with integer
        // division rounding down; a trip half of cutOffTime ago adds 50.
        val extra = (100 * (cutOffTime - timeDiff) / cutOffTime).toInt()
        _weights
            .getOrPut(locationId, { LocationWeight() })
            .earlierTripsPoints += extra
    }

    /**
     * @param selectedStationId SJ api id of location
     */
    @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
    fun calculate(isDeparture: Boolean, selectedStationId: String?) {
    }
}
