/*
 * Shows a HeaderItem's string resource in the title view.
 */
package se.sj.android.traffic.stationpicker

import android.view.View
import android.widget.TextView
import se.sj.android.R

internal class HeaderViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView) {

	/**
	 * The !! makes construction fail at once if the layout lacks R.id.title.
	 */
	private val title: TextView = itemView.findViewById(R.id.title)!!

	fun bind(item: HeaderItem) {
		title.setText(item.resId)
	}

}
