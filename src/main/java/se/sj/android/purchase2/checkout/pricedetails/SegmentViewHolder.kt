// Stand-in written from its users (the purchase2/checkout/pricedetails adapter/screens that name it): a list row holder of purchase2/checkout/pricedetails (the source file is missing).
package se.sj.android.purchase2.checkout.pricedetails

import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPriceDetailsSegmentBinding

internal class SegmentViewHolder(
    parent: ViewGroup,
) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_segment)) {

    private val binding = ItemPriceDetailsSegmentBinding.bind(itemView)

    fun bind(item: SegmentItem) {
        binding.stations.text = "${item.fromStation} - ${item.toStation}"
        binding.stations.contentDescription =
            itemView.context.getString(R.string.purchase_fromToStation_voice, item.fromStation, item.toStation)
        binding.producers.text = item.producer
        binding.isSecondClassOnlyWarning.visibility = if (item.isSecondClassOnly) View.VISIBLE else View.GONE
    }
}
