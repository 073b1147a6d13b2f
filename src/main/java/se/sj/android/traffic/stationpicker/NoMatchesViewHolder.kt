/*
 * Fills the empty-search text view from the filter held by NoMatchesItem.
 */
package se.sj.android.traffic.stationpicker

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import se.sj.android.R

internal class NoMatchesViewHolder(itemView: View) : TrafficStationPickerViewHolder(itemView) {

	val text: TextView = itemView.findViewById(R.id.text)!!

	@SuppressLint("SetTextI18n")
	fun bind(item: NoMatchesItem) {
		// getString formats item.filter into the resource, so a filter "Lund" appears inside the
		// message.
		text.text = itemView.context.getString(R.string.general_searchStationsEmptyState_text,
				item.filter)
	}

}
