/*
 * Holds a row whose whole item view is a Button; any other view type makes the cast throw
 * ClassCastException.
 */
package se.sj.android.traffic.stationpicker

import android.view.View
import android.widget.Button

internal class RouteSubscriptionsNotLoggedInViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView) {
    val button: Button = itemView as Button
}
