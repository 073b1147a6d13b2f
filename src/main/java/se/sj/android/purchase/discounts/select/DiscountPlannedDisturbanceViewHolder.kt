/*
 * Binds the planned-disturbance header row from the item's list of planned disturbances.
 */
package se.sj.android.purchase.discounts.select

import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.databinding.ItemPurchaseDiscountPlannedDisturbanceBinding
import se.sj.android.purchase2.planneddisturbance.setDisturbanceInfo

internal class DiscountPlannedDisturbanceViewHolder(
    val binding: ItemPurchaseDiscountPlannedDisturbanceBinding
) : ViewHolder(binding.root) {

    fun bind(item: PlannedDisturbanceHeaderItem) {
        // Only the list's size reaches the view, so two lists of equal length produce the same
        // display.
        binding.disturbanceInfo.setDisturbanceInfo(item.plannedDisturbances.size)
    }

}
