/*
 * Inflates the transition banner row and copies an item's title and message into its views.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup

import com.melsanor.apputils.common.ui.inflate

import se.sj.android.R
import se.sj.android.databinding.ItemPurchase2TimetableTransitionBannerBinding

class TransitionBannerViewHolder(
    parent: ViewGroup,
    listener: PurchaseTimetableAdapter.Listener,
) : PurchaseTimetableViewHolder(parent.inflate(R.layout.item_purchase2_timetable_transition_banner)) {

    /**
     * Bound once per holder from the inflated itemView, so each bind call only sets text.
     */
    private val binding: ItemPurchase2TimetableTransitionBannerBinding =
        ItemPurchase2TimetableTransitionBannerBinding.bind(itemView)

    fun bind(item: TransitionBannerItem) {
        binding.title.text = item.title
        binding.message.text = item.message
    }
}
