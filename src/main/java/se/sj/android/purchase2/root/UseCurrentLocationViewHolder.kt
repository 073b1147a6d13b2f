/*
 * Binds a use-current-location item to its inflated layout, treating the banner as the clickable
 * view and setting the explanation text from a string resource on each bind.
 */
package se.sj.android.purchase2.root

import android.view.LayoutInflater
import se.sj.android.R
import se.sj.android.databinding.ItemPurchaseUseCurrentLocationBinding

internal class UseCurrentLocationViewHolder(
    val binding: ItemPurchaseUseCurrentLocationBinding,
) : PurchaseJourneyRootViewHolder(binding.root) {

    override val clickableView = binding.banner

    /**
     * Inflates the binding without a parent view group.
     */
    constructor(inflater: LayoutInflater) :
        this(ItemPurchaseUseCurrentLocationBinding.inflate(inflater))

    fun bind(item: UseCurrentLocationItem) {
        binding.apply {
            // The string is resolved through the item view's context.
            explanation.text = itemView.context.getString(
                if (item.shouldSuggestSwapStations)
                    R.string.purchase_offerStationExplanation_text
                else
                    R.string.purchase_offerStationExplanation_text,
            )
        }
    }
}
