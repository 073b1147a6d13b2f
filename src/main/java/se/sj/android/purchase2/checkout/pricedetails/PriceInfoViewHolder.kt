// Stand-in written from its users (the purchase2/checkout/pricedetails adapter/screens that name it): a list row holder of purchase2/checkout/pricedetails (the source file is missing).
package se.sj.android.purchase2.checkout.pricedetails

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPriceDetailsPriceInfoRowBinding
import se.sj.android.presentation.Prices

internal class PriceInfoViewHolder(
    parent: ViewGroup,
) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_price_info_row)) {

    private val binding = ItemPriceDetailsPriceInfoRowBinding.bind(itemView)

    fun bind(item: PriceInfoItem) {
        binding.label.text = item.label
        binding.value.text = Prices.format(item.price, itemView.context)
        binding.value.contentDescription = Prices.format(item.price, itemView.context, true)
    }
}
