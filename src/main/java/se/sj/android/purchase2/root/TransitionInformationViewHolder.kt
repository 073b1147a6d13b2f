/*
 * Binds a transition information item to an inflated banner layout, showing the banner's title and
 * message and exposing the banner as the clickable view.
 */
package se.sj.android.purchase2.root

import android.view.LayoutInflater
import android.view.View
import se.sj.android.databinding.ItemTransitionInformationBinding

internal class TransitionInformationViewHolder(
    val binding: ItemTransitionInformationBinding,
) : PurchaseJourneyRootViewHolder(binding.root) {

    override val clickableView = binding.banner

    /**
     * Inflates the binding without a parent view group.
     */
    constructor(inflater: LayoutInflater) :
        this(ItemTransitionInformationBinding.inflate(inflater))

    fun bind(item: TransitionInformationItem) {
        binding.apply {
            title.text = item.transitionInformationBanner.title
            message.text = item.transitionInformationBanner.message
            // The read-more text is cleared and hidden on every bind, so no text from an earlier
            // item remains.
            readMore.text = ""
            readMore.visibility = View.GONE
        }
    }
}
