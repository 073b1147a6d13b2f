/*
 * Shows fixed notifications footer text; the row takes no item data.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemCreateSubscriptionSubtitleBinding

class NotificationInfoViewHolder(parent: ViewGroup) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_create_subscription_subtitle)) {

    private val binding = ItemCreateSubscriptionSubtitleBinding.bind(itemView)

    init {
        // Set once at creation, since reused rows never need different text.
        binding.title.setText(R.string.traffic_subscriptionNotificationsFooter_text)
    }

}
