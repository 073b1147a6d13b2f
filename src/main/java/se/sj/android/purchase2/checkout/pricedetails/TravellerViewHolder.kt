// Stand-in written from its users (the purchase2/checkout/pricedetails adapter/screens that name it): a list row holder of purchase2/checkout/pricedetails (the source file is missing).
package se.sj.android.purchase2.checkout.pricedetails

import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPriceDetailsTravellerSummaryBinding
import se.sj.android.presentation.Names

internal class TravellerViewHolder(
    parent: ViewGroup,
) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_traveller_summary)) {

    private val binding = ItemPriceDetailsTravellerSummaryBinding.bind(itemView)

    fun bind(item: TravellerItem) {
        binding.travellerName.text = Names.format(item.name)
        binding.travellerName.visibility = if (binding.travellerName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.travellerCategory.text = item.consumerCategory
        binding.sjPrioLabel.visibility = if (item.hasSjPrio) View.VISIBLE else View.GONE
    }
}
