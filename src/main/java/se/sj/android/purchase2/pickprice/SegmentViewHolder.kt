/*
 * Shows one timetable segment in the pick-price list. bind stores the SegmentItem, then fills in
 * the departure time and station, a details line, the service icons, the travel time and the
 * rebook match indicator. The stored item also backs the JourneyPartViewHolder and
 * CardPartViewHolder properties, which expose its line types and card position along with the
 * drawable view. formatDetails builds the details line in a borrowed string builder and copies the
 * result out before handing the builder back.
 */
package se.sj.android.purchase2.pickprice

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.melsanor.apputils.common.ui.children
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import se.sj.android.databinding.ItemPickpriceSegmentBinding
import se.sj.android.extensions.obtainStringBuilder
import se.sj.android.extensions.releaseStringBuilder
import se.sj.android.presentation.Durations
import se.sj.android.presentation.Stations
import se.sj.android.presentation.formatAsSJLocalTime
import se.sj.android.purchase2.ui.TimetableSegment

class SegmentViewHolder(parent: ViewGroup) : PickJourneyPriceViewHolder(
	parent.inflate(R.layout.item_pickprice_segment),
), JourneyPartViewHolder, CardPartViewHolder {

	/**
	 * Set only in bind, so the overriding getters below throw if read before the first bind.
	 */
	private lateinit var item: SegmentItem

	private val binding: ItemPickpriceSegmentBinding = ItemPickpriceSegmentBinding.bind(itemView)

	override val lineDecorationView: View get() = binding.trainDrawable

	override val topTrainLineType get() = item.topTrainLineType

	override val bottomTrainLineType get() = item.bottomTrainLineType

	override val isCardTop get() = item.isCardTop

	fun bind(item: SegmentItem) {
		this.item = item
		val segment = item.segment

		binding.trainDrawable.setTransportInformation(segment.transportInformation)
		// bottomTrainLineType reads the stored item, so this relies on the assignment to item at
		// the start of bind.
		binding.trainDrawable.setYellowCircle(bottomTrainLineType == TrainLineType.ALARM)

		binding.departureTime.text = segment.departureTime.toLocalTime().formatAsSJLocalTime()
		binding.departureTime.contentDescription = itemView.context.getString(
			R.string.general_departure_voice,
			segment.departureTime.formatAsSJLocalTime(),
		)

		binding.departureLocation.text = segment.departureStation.name
		binding.departureLocation.contentDescription =
			Stations.formatAccessibilityFromLocation(segment.departureStation.name, itemView.context)

		binding.details.text = formatDetails(segment)
		binding.noFood.isVisible = TimetableSegment.Info.NO_FOOD in segment.infos
		binding.noWifi.isVisible = TimetableSegment.Info.NO_WIFI in segment.infos
		binding.noAc.isVisible = TimetableSegment.Info.NO_AC in segment.infos
		binding.noPets.isVisible = TimetableSegment.Info.NO_PETS in segment.infos
		binding.wifi.isVisible = TimetableSegment.Info.WIFI in segment.infos
		binding.accessibility.isVisible = TimetableSegment.Info.ACCESSIBILITY in segment.infos
		binding.restaurant.isVisible = TimetableSegment.Info.RESTURANT in segment.infos
		binding.catering.isVisible = TimetableSegment.Info.FOOD in segment.infos
		binding.onlySecondClass.isVisible = TimetableSegment.Info.ONLY_SECOND_CLASS in segment.infos
		binding.movingo.isVisible = TimetableSegment.Info.MOVINGO in segment.infos
		binding.movingoSjTib.isVisible = TimetableSegment.Info.MOVINGO_SJ_TIB in segment.infos
		binding.idControl.isVisible = TimetableSegment.Info.ID_CONTROL in segment.infos
		binding.noBicycle.isVisible = TimetableSegment.Info.NO_BICYCLES in segment.infos
		binding.bicycleArea.isVisible = TimetableSegment.Info.BICYCLE_AREA in segment.infos
		binding.preorderRequired.isVisible = TimetableSegment.Info.PREORDER_REQUIRED in segment.infos
		// Must come after all icon visibilities are set, because it reads them; the whole row is
		// hidden when no icon is shown.
		binding.iconsContainer.isVisible =
			binding.iconsContainer.children.any {
				it.visibility == View.VISIBLE
			}

		// The segment duration is converted through milliseconds into a java.time.Duration, both
		// for the label and for its spoken form.
		binding.duration.text = itemView.context.getString(
			R.string.purchase_travelTime_label,
			Durations.format(java.time.Duration.ofMillis(segment.duration.toMillis()), null)
		)
		binding.duration.contentDescription = itemView.context.getString(
			R.string.purchase_travelTime_voice,
			Durations.formatContentDescription(java.time.Duration.ofMillis(segment.duration.toMillis()), itemView.context)
		)

		segment.rebookMatch.setVisibility(binding.matchingIndicator)
	}

	private fun formatDetails(segment: TimetableSegment): String {
		// The result takes the form "producer [product] [brand or EuroNight], method id"; with
		// producer "A", product "B" and no brand, travel method "Train" and id 42, it gives "A B,
		// Train 42".
		val builder = obtainStringBuilder(16)
		builder.append(segment.producer)
		if (segment.product != null) {
			builder.append(' ')
			builder.append(segment.product)
		}
		// A brand name is added only for SJ segments that have one. Otherwise, EuroNight segments
		// get the localized EuroNight label.
		if (segment.isSJ && segment.serviceBrandName != null) {
			builder.append(' ')
			builder.append(segment.serviceBrandName)
		} else if (segment.isEuroNight) {
			builder.append(' ')
			builder.append(itemView.context.getString(R.string.purchase_timetable_euronight))
		}

		builder.append(", ")
		builder.append(segment.travelMethod)
		// A non-breaking space keeps the travel method and the transport id on the same line.
		builder.append('\u00a0')
		// Taxi segments show no id, so the text then ends with the non-breaking space.
		if (segment.transportInformation != TransportInformation.TAXI) {
			builder.append(segment.transportId)
		}
		val details = builder.toString()
		// Checks that the result is a separate object from the builder, which goes back through
		// releaseStringBuilder on the next line.
		require((details as Any) !== builder) {
			"You may not hold a reference to the string builder after using it"
		}
		releaseStringBuilder(builder)
		return details
	}
}
