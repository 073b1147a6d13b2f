/*
 * Binds the discount-info button row, picking the button label from whether the item's discount
 * has details.
 */
package se.sj.android.purchase.discounts.select

import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.R
import se.sj.android.databinding.ItemSelectdiscountDiscountinfoBinding

class DiscountInfoButtonViewHolder(val binding: ItemSelectdiscountDiscountinfoBinding) : ViewHolder(binding.root) {

    fun bind(item: ShowDiscountInfoItem) {
        // Discounts with details get the departures-and-operators label; all others get the
        // departures-only label.
        if (item.discount().hasDetails)
            binding.button.setText(R.string.purchase_showDiscountDeparturesAndOperators_action)
        else
            binding.button.setText(R.string.purchase_showDiscountDepartures_action)
    }
}
