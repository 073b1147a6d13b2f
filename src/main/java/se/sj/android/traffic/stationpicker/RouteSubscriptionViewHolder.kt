package se.sj.android.traffic.stationpicker

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableEnd
import java.time.format.DateTimeFormatter
import kotlin.LazyThreadSafetyMode
import se.sj.android.R
import se.sj.android.util.PresentationUtils
import android.view.View

internal class RouteSubscriptionViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView) {
    val route: TextView = itemView.findViewById(R.id.route)!!
    val times: TextView = itemView.findViewById(R.id.times)!!
    val excludedTrains: TextView = itemView.findViewById(R.id.excluded_trains)!!
    val notificationStatus: TextView = itemView.findViewById(R.id.notification_status)!!
    /**
     * The pattern "HH" shows only the hour on a 24-hour clock, so 07:45 to 18:30 appears as "07"
     * and "18".
     */
    private val timeFormat = DateTimeFormatter.ofPattern("HH")
    /**
     * NONE skips locking, which is fine because binding happens on one thread; the drawable is
     * loaded on first use only.
     */
    private val badgeDrawable by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(route.context, R.drawable.subscription_badge)!!
    }

    fun bind(subscriptionItem: TrafficRouteSubscriptionItem) {
        route.text = PresentationUtils.formatJourneyLocations(
            subscriptionItem.fromStationName,
            subscriptionItem.toStationName,
        )
        times.text = itemView.context.getString(
            R.string.traffic_routeSubscriptionSummary_label,
            subscriptionItem.fromTime.format(timeFormat),
            subscriptionItem.toTime.format(timeFormat),
            PresentationUtils.formatSubscriptionRepeats(times.context, subscriptionItem.days, false),
        )
        // The view is hidden with GONE instead of INVISIBLE so an empty row takes no space.
        if (subscriptionItem.excludedTrainsCount > 0) {
            excludedTrains.visibility = View.VISIBLE
            excludedTrains.text = times.context.resources.getQuantityString(
                R.plurals.traffic_routeSubscriptionExcludedTrainsSummary_label,
                subscriptionItem.excludedTrainsCount,
                subscriptionItem.excludedTrainsCount,
            )
        } else {
            excludedTrains.visibility = View.GONE
        }
        notificationStatus.setText(
            if (subscriptionItem.isNotificationsEnabled) {
                R.string.traffic_routeSubscription_notificationStatus_on
            } else {
                R.string.traffic_routeSubscription_notificationStatus_off
            }
        )
        // Passing null removes the badge, which matters when a recycled view last showed a row
        // with push messages.
        route.setCompoundDrawableEnd(if (subscriptionItem.pushMessagesCount > 0) badgeDrawable else null)
    }
}
