/*
 * Renders a SecondClassCalmBannerItem into an inflated layout: bind copies the banner's title and
 * message, and shows the action view and makes the row tappable only when the banner has details,
 * passing that banner to the callback.
 */
package se.sj.android.purchase2.bookingsummary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import se.sj.android.databinding.ItemPurchaseSecondClassCalmBannerBinding
import se.sj.android.informationbanner.InformationBanner

internal class SecondClassCalmBannerViewHolder(
    val binding: ItemPurchaseSecondClassCalmBannerBinding,
    val clickListener: (InformationBanner) -> Unit,
) : SummaryViewHolder(binding.root) {
    constructor(
        inflater: LayoutInflater,
        parent: ViewGroup,
        clickListener: (InformationBanner) -> Unit,
    ) : this(
        binding = ItemPurchaseSecondClassCalmBannerBinding.inflate(inflater, parent, false),
        clickListener = clickListener,
    )

    fun bind(item: SecondClassCalmBannerItem) {
        binding.title.setText(item.banner.title)
        binding.message.setText(item.banner.message)
        // Hidden when details is null, matching the click handling below.
        binding.action.isGone = item.banner.details == null
        // A click listener is attached only when details exist and cleared otherwise, so a
        // recycled holder keeps no listener from an earlier banner with details.
        if (item.banner.details != null) {
            binding.root.setOnClickListener { clickListener(item.banner) }
        } else {
            binding.root.setOnClickListener(null)
            // Clearing the listener alone leaves the view clickable from an earlier listener, so
            // clickability is reset explicitly.
            binding.root.isClickable = false
        }
    }
}
