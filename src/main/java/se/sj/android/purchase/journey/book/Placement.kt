/*
 * Builds one segment's display data in the constructor. Grouping by carriage id keeps carriages in
 * order of first appearance, so placements in carriages 3, 5, 3 give carriage "3, 5" and both
 * carriage 3 seats ahead of the carriage 5 seat. More than one carriage is logged through
 * Timber.wtf but still shown. An empty list gives an empty carriage text, no seats and no
 * compartment.
 */
package se.sj.android.purchase.journey.book

import com.melsanor.apputils.common.util.compareStringsNumerically
import se.sj.android.api.objects.SJAPIOrderPlacement
import se.sj.android.util.DiffUtilItem
import timber.log.Timber

/**
 * Carriages and seat numbers of a segment's placements. Several carriages are joined with ", ";
 * seats are listed carriage by carriage, sorted numerically within each carriage.
 */
class Placement(placements: List<SJAPIOrderPlacement>) : DiffUtilItem {
    val carriage: String
    val seats: List<String>
    val hasCompartment: Boolean

    init {
        val placementsPerCarriage = placements.groupBy { it.specification.carriageId }
        if (placementsPerCarriage.size > 1) {
            Timber.wtf("Seats in different carriages!")
        }
        carriage = placementsPerCarriage.keys.joinToString(", ")
        seats = placementsPerCarriage.values.flatMap { carriagePlacements ->
            carriagePlacements
                .map { it.specification.seatNumber }
                .sortedWith(::compareStringsNumerically)
        }
        hasCompartment = placements.any { it.isCompartment }
    }

    /**
     * Identity is the carriage text alone, while contents compare the seat list in order and the
     * compartment flag.
     */
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is Placement && carriage == other.carriage
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return other is Placement && seats == other.seats && hasCompartment == other.hasCompartment
    }
}
