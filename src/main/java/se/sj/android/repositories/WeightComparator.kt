/*
 * Orders stations by their LocationWeight, looked up by SJ api id and compared with compareTo. A
 * station with no weight sorts after every weighted one, and two stations without weights compare
 * as equal.
 */
package se.sj.android.repositories

import java.util.Comparator
import se.sj.android.api.objects.Station

class WeightComparator(private val weights: Map<String, LocationWeight>) : Comparator<Station> {
    override fun compare(lhs: Station, rhs: Station): Int {
        val lhsWeight = weights[lhs.sjApiId()]
        val rhsWeight = weights[rhs.sjApiId()]
        return when {
            lhsWeight == null && rhsWeight == null -> 0
            lhsWeight == null -> 1
            rhsWeight == null -> -1
            else -> return lhsWeight.compareTo(rhsWeight)
        }
    }
}
