/*
 * Header row holding both station names; any two of these headers count as the same diff item,
 * whatever their stations.
 */
package se.sj.android.ticket.modify.changedeparture.adapter

import se.sj.android.util.DiffUtilItem

data class ChangeDepartureHeaderItem(
    val departureStation: String,
    val arrivalStation: String,
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem) = other is ChangeDepartureHeaderItem
}
