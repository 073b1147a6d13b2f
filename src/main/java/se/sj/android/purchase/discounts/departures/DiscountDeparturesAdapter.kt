/*
 * Feeds discount departures into a list. setDepartures wraps each DiscountDeparture in a
 * DiscountDepartureItem and passes the list to setItems. createNewViewHolder inflates the row
 * layout, and onBindViewHolder hands each item to the holder's bind.
 */
package se.sj.android.purchase.discounts.departures

import android.content.Context
import android.view.ViewGroup
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.R
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparture

class DiscountDeparturesAdapter(context: Context) : DiffUtilComparableAdapter<DiscountDepartureViewHolder, DiscountDepartureItem>(context) {

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): DiscountDepartureViewHolder {
        return DiscountDepartureViewHolder(
            inflater.inflate(
                R.layout.item_purchase_discount_departure,
                parent,
                false)
        )
    }

    override fun onBindViewHolder(holder: DiscountDepartureViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Three departures get NONE, TOP, TOP, so lines appear only between rows. Flags are part of
     * data class equality, so a departure moving into or out of first place counts as changed
     * content.
     */
    fun setDepartures(departures: Collection<DiscountDeparture>) {
        setItems(
            departures.mapIndexed { index, departure ->
                DiscountDepartureItem(
                    departure = departure,
                    // The first item gets no divider flags, every other item gets flag 1.
                    dividerFlags = if (index == 0) {
                        DividerDecoration.DIVIDER_NONE
                    } else {
                        DividerDecoration.DIVIDER_TOP
                    }
                )
            }
        )
    }

}
