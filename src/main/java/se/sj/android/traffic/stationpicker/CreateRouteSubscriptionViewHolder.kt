/*
 * Row holder whose root view must itself be a Button, else construction throws.
 */
package se.sj.android.traffic.stationpicker

import android.view.View
import android.widget.Button

internal class CreateRouteSubscriptionViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView) {
	val button: Button = itemView as Button
}
