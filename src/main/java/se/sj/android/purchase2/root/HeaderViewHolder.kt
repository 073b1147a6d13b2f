// Stand-in written from its users (the purchase2/root adapter/screens that name it): a list row holder of purchase2/root (the source file is missing).
package se.sj.android.purchase2.root

import android.view.View
import se.sj.android.R
import se.sj.android.databinding.HeaderPurchase2Binding

internal class HeaderViewHolder(itemView: View) : PurchaseJourneyRootViewHolder(itemView) {
    private val binding = HeaderPurchase2Binding.bind(itemView)

    fun bind(item: TravellersHeaderItem) {
        binding.label.text = itemView.resources.getQuantityString(R.plurals.header_travellers, item.travellerCount, item.travellerCount)
    }
}
