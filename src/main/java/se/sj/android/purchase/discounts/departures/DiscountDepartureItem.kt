package se.sj.android.purchase.discounts.departures

import com.melsanor.apputils.recyclerview.DiffUtilComparable
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparture

/**
 * Item with information about a [DiscountDeparture]. Used by [DiscountDeparturesAdapter] to render
 * views.
 *
 * @property [departure] departure object [DiscountDeparture] containing information about the departure.
 * @property [dividerFlags] divider flags used when rendering the item in the list.
 */
data class DiscountDepartureItem(
    val departure: DiscountDeparture,
    val dividerFlags: Int,
) : DiffUtilComparable<DiscountDepartureItem> {
    /**
     * Identity is the departure id alone, so a changed divider flag or departure detail is treated
     * as an update of the same row rather than a remove and insert.
     */
    override fun isSameItem(other: DiscountDepartureItem) = departure.id == other.departure.id

    /**
     * Data class equality compares both the departure and the divider flags, so a flag change
     * alone still rebinds the row.
     */
    override fun hasSameContents(other: DiscountDepartureItem) = this == other
}
