/*
 * Wraps an inflated preorder warning banner layout as a booking summary row whose whole item view
 * forwards taps to the supplied callback; the secondary constructor inflates the layout without
 * attaching it to the parent.
 */
package se.sj.android.purchase2.bookingsummary

import android.view.LayoutInflater
import android.view.ViewGroup
import se.sj.android.databinding.ItemPurchasePreorderWarningBannerBinding

/**
 * Warning banner telling the user that they need to preorder services.
 */
internal class PreorderWarningBannerViewHolder(
    val binding: ItemPurchasePreorderWarningBannerBinding,
    val clickListener: () -> Unit,
) : SummaryViewHolder(binding.root) {

    init {
        itemView.setOnClickListener { clickListener() }
    }

    constructor(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickListener: () -> Unit,
    ) : this(
        binding = ItemPurchasePreorderWarningBannerBinding.inflate(inflater, parent, false),
        clickListener = clickListener
    )
}
