/*
 * Holder for the excluded-trains row, which shows either an explanatory text or a count.
 */
package se.sj.android.traffic.subscriptions.details

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemCreateSubscriptionSubtitleBinding

class ExcludedTrainsViewHolder(
        parent: ViewGroup
) : RouteSubscriptionDetailsViewHolder(parent.inflate(R.layout.item_create_subscription_subtitle)) {

    private val binding: ItemCreateSubscriptionSubtitleBinding = ItemCreateSubscriptionSubtitleBinding.bind(itemView)

    fun bind(item: ExcludedTrainsItem) {
        binding.title.apply {
            // An empty set shows the general info text; otherwise the plural label is chosen and
            // formatted by count, e.g. 3 trains selects the plural form for 3 and inserts 3.
            text = if (item.excludedTrains.isEmpty()) {
                context.getText(R.string.traffic_excludedDeparturesInfo_text)
            } else {
                val noOfExcludedTrains = item.excludedTrains.size
                itemView.context.resources.getQuantityString(R.plurals.traffic_createRouteSubscriptionExcludedDepartures_label, noOfExcludedTrains, noOfExcludedTrains)
            }
        }
    }

}
