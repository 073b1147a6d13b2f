/*
 * Fills one TextView with the formatted departure date and sets a separate content description
 * built from the same date for accessibility.
 */
package se.sj.android.ticket.modify.rebook.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R
import se.sj.android.presentation.formatContentDescription
import se.sj.android.util.PresentationUtils

class JourneyDateViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

	/**
	 * The !! makes construction throw if the layout has no journey_date view.
	 */
	val date: TextView = view.findViewById(R.id.journey_date)!!

	fun bind(item: JourneyDateItem) {
		date.text = PresentationUtils.formatJourneyDate(date.context, item.departureDate)
		date.contentDescription = formatContentDescription(
			item.departureDate,
			date.context,
			false)
	}
}
