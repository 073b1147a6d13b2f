/*
 * Row holder for the start time: it binds the layout once, and bindTimeSelection then writes the
 * formatted time and a fixed start-time label.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemCreateSubscriptionTimeSelectionBinding
import se.sj.android.util.PresentationUtils

class StartTimeSelectionViewHolder(parent: ViewGroup) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_create_subscription_time_selection)) {

    private val binding = ItemCreateSubscriptionTimeSelectionBinding.bind(itemView)

    /**
     * selectionType is not read, so the label is the start label whatever item is passed.
     */
    fun bindTimeSelection(item: TimeSelectionItem) {
        with(binding) {
            time.text = PresentationUtils.formatTime(item.selectedTime)

            timeDesc.setText(R.string.traffic_pickStartTime_label)
        }
    }
}
