/*
 * Renders a discount row by delegating to a DiscountInfoViewHolder built on the same item view.
 */
package se.sj.android.purchase.discounts.options

import android.view.View
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.purchase.discounts.DiscountInfoViewHolder

internal class DiscountViewHolder(itemView: View): ViewHolder(itemView) {

    val delegate = DiscountInfoViewHolder(itemView)

    fun bind(discountItem: DiscountItem) {
        delegate.bind(discountItem.discount)
        // Sets the validity range after the base bind.
        delegate.setExpiryDate(discountItem.startDate, discountItem.lastValidDate)
    }
}
