package se.sj.android.purchase2.pickprice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.sj.android.databinding.ItemPurchaseSecondClassCalmBannerBinding
import se.sj.android.informationbanner.InformationBanner

/**
 * Shows a banner's title and message; only a banner with details is tappable and passes the banner
 * to the click listener.
 */
class SecondClassCalmBannerViewHolder(
	private val binding: ItemPurchaseSecondClassCalmBannerBinding,
	private val clickListener: (InformationBanner) -> Unit,
) : PickJourneyPriceViewHolder(binding.root) {

	constructor(
		inflater: LayoutInflater,
		parent: ViewGroup,
		clickListener: (InformationBanner) -> Unit,
	) : this(ItemPurchaseSecondClassCalmBannerBinding.inflate(inflater, parent, false), clickListener)

	fun bind(item: SecondClassCalmBannerItem) {
		binding.title.text = item.banner.title
		binding.message.text = item.banner.message
		binding.action.visibility = if (item.banner.details == null) View.GONE else View.VISIBLE

		// Click handling
		if (item.banner.details != null) {
			// Only set when details exist, and cleared otherwise, so a recycled holder keeps no
			// listener from an earlier item with details.
			binding.root.setOnClickListener { clickListener(item.banner) }
		} else {
			binding.root.setOnClickListener(null)
			binding.root.isClickable = false
		}
	}
}
