/*
 * A picker row shown when subscriptions are empty: bind puts the item's message into the text view
 * and sends login button taps to the ClickListener given at construction.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationSubscriptionsEmptyStateBinding

internal class SubscriptionsEmptyStateViewHolder(
        parent: ViewGroup,
        private val listener: PickStationAdapter.ClickListener
) : PickStationViewHolder(parent.inflate(R.layout.item_pick_station_subscriptions_empty_state)) {

    private val binding = ItemPickStationSubscriptionsEmptyStateBinding.bind(itemView)

    fun bind(item: SubscriptionsEmptyStateItem) {
        binding.emptyStateText.setText(item.message)
        binding.loginButton.setOnClickListener {
            listener.onLoginClicked()
        }
    }
}
