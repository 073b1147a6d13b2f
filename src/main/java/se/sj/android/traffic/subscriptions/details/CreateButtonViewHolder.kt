/*
 * Inflates the create-button layout and labels the button for updating when a subscription exists,
 * otherwise for creating.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemCreateSubscriptionButtonCreateBinding

class CreateButtonViewHolder(
        parent: ViewGroup
) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_create_subscription_button_create)) {

    /**
     * Bound once to the inflated view, so bind can be called repeatedly without looking views up
     * again.
     */
    private val binding: ItemCreateSubscriptionButtonCreateBinding = ItemCreateSubscriptionButtonCreateBinding.bind(itemView)

    fun bind(item: CreateButtonItem) {
        binding.button.setText(if (item.subscriptionExists) {
            R.string.traffic_updateRouteSubscription_action
        } else {
            R.string.traffic_createRouteSubscription_action
        })
    }
}
