/*
 * Orders stations ascending by sortIndex(), lower values first; equal indexes compare as equal.
 */
package se.sj.android.repositories

import java.util.Comparator
import se.sj.android.api.objects.Station

object PopularityComparator : Comparator<Station> {

    override fun compare(
        lhs: Station,
        rhs: Station,
    ): Int {
        return lhs.sortIndex().compareTo(rhs.sortIndex())
    }
}
