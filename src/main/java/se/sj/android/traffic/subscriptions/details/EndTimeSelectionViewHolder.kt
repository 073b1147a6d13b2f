/*
 * Holder for the end-time row: it reuses the shared time-selection layout, sets the end-time label
 * and shows the item's selected time formatted.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemCreateSubscriptionTimeSelectionBinding
import se.sj.android.util.PresentationUtils

class EndTimeSelectionViewHolder(
        parent: ViewGroup
) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_create_subscription_time_selection)) {

    private val binding: ItemCreateSubscriptionTimeSelectionBinding = ItemCreateSubscriptionTimeSelectionBinding.bind(itemView)

    /**
     * Adds common spacing below the row once at construction; the cast needs margin layout params
     * and throws ClassCastException otherwise.
     */
    init {
        (itemView.layoutParams as MarginLayoutParams).bottomMargin = itemView.context.resources.getDimensionPixelOffset(R.dimen.common_spacing)
    }

    fun bindTimeSelection(item: TimeSelectionItem) {
        binding.timeDesc.setText(R.string.traffic_pickEndTime_label)
        binding.time.text = PresentationUtils.formatTime(item.selectedTime)
    }
}
