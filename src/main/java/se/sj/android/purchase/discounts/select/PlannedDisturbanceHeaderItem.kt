/*
 * Header row carrying planned-disturbance events, matched by type for identity and compared
 * element by element for contents.
 */
package se.sj.android.purchase.discounts.select

import se.sj.android.purchase.discounts.mvp.DiscountEvent
import se.sj.android.util.DiffUtilItem

/**
 * Header item holding the planned disturbances to be shown.
 */
internal data class PlannedDisturbanceHeaderItem(val plannedDisturbances: List<DiscountEvent>) : DiffUtilItem {
    /**
     * Any two such headers are the same item, so changed events show as a content change.
     */
    override fun isSameItem(other: DiffUtilItem) = other is PlannedDisturbanceHeaderItem

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        if (other !is PlannedDisturbanceHeaderItem) return false
        if (other.plannedDisturbances.size != plannedDisturbances.size) return false
        // Order matters: the same events in another order count as different contents.
        return other.plannedDisturbances.zip(plannedDisturbances).all { (otherDisturbance, disturbance) -> otherDisturbance == disturbance }
    }
}
