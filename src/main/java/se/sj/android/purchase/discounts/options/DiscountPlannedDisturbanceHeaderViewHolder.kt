/*
 * Binds a planned-disturbance header row in the discount list by passing only the number of
 * planned disturbances to the disturbance info view.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.databinding.ItemPurchaseDiscountPlannedDisturbanceBinding
import se.sj.android.purchase.discounts.select.PlannedDisturbanceHeaderItem
import se.sj.android.purchase2.planneddisturbance.setDisturbanceInfo

internal class DiscountPlannedDisturbanceHeaderViewHolder(
    val binding: ItemPurchaseDiscountPlannedDisturbanceBinding
) : ViewHolder(binding.root) {

    fun bind(item: PlannedDisturbanceHeaderItem) {
        val disturbanceInfo = binding.disturbanceInfo
        disturbanceInfo.setDisturbanceInfo(item.plannedDisturbances.size)
    }
}
