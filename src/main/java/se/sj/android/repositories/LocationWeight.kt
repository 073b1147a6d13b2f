/*
 * Orders location weights so that more earlier-trip points come first, with a higher discount
 * count breaking ties.
 */
package se.sj.android.repositories

class LocationWeight : Comparable<LocationWeight> {
    var discountCount = 0
    var earlierTripsPoints = 0

    override fun compareTo(other: LocationWeight): Int {
        if (earlierTripsPoints != other.earlierTripsPoints) {
            // The operands are reversed to give a descending order. For example, 5 points against
            // 2 returns a negative value, so 5 sorts first.
            return other.earlierTripsPoints.compareTo(earlierTripsPoints)
        }
        return other.discountCount.compareTo(discountCount)
    }
}
