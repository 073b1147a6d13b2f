/*
 * Shows the empty-subscriptions message, choosing its text from the login flag of
 * NoRouteSubscriptionsItem.
 */
package se.sj.android.traffic.stationpicker

import android.view.View
import android.widget.TextView
import se.sj.android.R

internal class NoSubscriptionsViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView) {

	@Suppress("LeakingThis")
	val title: TextView = itemView.findViewById(R.id.title)!!

	fun bind(item: NoRouteSubscriptionsItem) {
		// A true loggedIn picks the logged-in text; false picks the logged-out one.
		title.setText(
				when {
					item.loggedIn -> R.string.traffic_subscriptionsLoggedInEmptyState_text
					else -> R.string.traffic_subscriptionsLoggedOutEmptyState_text
				}
		)
	}

}
