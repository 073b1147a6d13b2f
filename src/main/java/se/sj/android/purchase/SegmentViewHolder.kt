/*
 * Fills one list row with a segment's product text and its from and to locations. The two bind
 * overloads run the same steps for order segments and for timetable segments.
 */
package se.sj.android.purchase

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.databinding.ItemPurchaseSegmentBinding
import se.sj.android.util.PresentationUtils

class SegmentViewHolder(val binding: ItemPurchaseSegmentBinding) : RecyclerView.ViewHolder(binding.root) {

	fun bind(segment: SJAPIOrderSegment) {
		binding.product.setText(PresentationUtils.formatSegmentProduct(segment))

		binding.locations.setText(PresentationUtils.formatJourneyLocations(segment))
		// Screen readers get a from-to phrase built from the departure and arrival names rather
		// than the formatted visual text.
		binding.locations.contentDescription = itemView.context.getString(R.string.purchase_fromToStation_voice, segment.departureLocation.name, segment.arrivalLocation.name)
	}

	fun bind(segment: SJAPITimetableJourney.Segment) {
		binding.product.setText(PresentationUtils.formatSegmentProduct(segment))

		binding.locations.setText(PresentationUtils.formatJourneyLocations(segment))
		binding.locations.contentDescription = itemView.context.getString(R.string.purchase_fromToStation_voice, segment.departureLocation.name, segment.arrivalLocation.name)
	}
}
