/*
 * A list cell view that inflates its departure layout into itself once, then on each setDeparture
 * call rewrites texts, alert states and visibilities from one AbstractStationDeparture. The status
 * checks run in a fixed order: replaced by bus, then cancelled, then missing time, then changed
 * time. The first check that is true decides the styling. Click listener and tag are forwarded to
 * the binding's root view. Most bound views get their state set both ways on every bind, so a
 * reused cell does not keep state from an earlier departure.
 */
package se.sj.android.ui.compounds.departure

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import se.sj.android.R
import se.sj.android.databinding.CardNiiDepartureBinding
import se.sj.android.extensions.isStrikeThroughEnabled
import se.sj.android.presentation.Stations
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture.Companion.formatTimeHHMM
import se.sj.android.util.PresentationUtils

class DepartureCell @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
) : FrameLayout(context, attrs) {

	/**
	 * Set once in init and kept for the cell's life, so a cell that is detached and attached again
	 * can still be bound.
	 */
	private var _binding: CardNiiDepartureBinding? = null
	private val binding: CardNiiDepartureBinding
		get() = _binding!!

	init {
		// With this as parent and attachToParent true, the inflated layout is added inside the
		// cell.
		_binding = CardNiiDepartureBinding.inflate(LayoutInflater.from(context), this, true)
		with(binding) {
			// Styling that does not depend on the departure
			prioRemark.updateAlertState(DepartureAlertLevel.ALERT)
			oldDepartureTime.isStrikeThroughEnabled = true
			track.tintCompoundDrawablesWithTextColor()
		}
	}

	override fun setOnClickListener(l: OnClickListener?) {
		binding.root.setOnClickListener(l)
	}

	/**
	 * Tag and click listener live on the binding's root, so getTag returns what setTag stored and
	 * a listener set on the cell fires for taps on that root.
	 */
	override fun setTag(tag: Any?) {
		binding.root.tag = tag
	}

	override fun getTag(): Any? {
		return binding.root.tag
	}

	fun setDividerVisible(visible: Boolean) {
		// INVISIBLE rather than GONE keeps the divider's space, so the cell height does not change
		// with the divider.
		binding.divider.visibility = if (visible) VISIBLE else INVISIBLE
	}

	fun setDeparture(data: AbstractStationDeparture) {
		with(binding) {
			// Default texts
			departureTime.text = formatTimeHHMM(data.departureTime())
			oldDepartureTime.text = formatTimeHHMM(data.scheduledDepartureTime())
			destination.text = data.destination()
			destination.contentDescription = Stations.formatAccessibilityFromLocation(data.destination(), context)
			departureRemarks.text = data.getPresentableRemarks(context)

			// Next departure arrow and track
			arrow.visibility = VISIBLE.takeIf { data.isNextDeparture } ?: GONE

			val hasTrack = data.track() != null
			// Only the first matching branch runs. For example, a departure that is both replaced
			// by bus and cancelled takes the bus branch. Bus and cancelled both show an X with no
			// spoken description. A changed track uses alert style. A null track shows the
			// missing-track symbol and the unknown-track voice text.
			when {
				data.isReplacedByBus -> {
					track.visibility = VISIBLE
					track.updateAlertState(DepartureAlertLevel.OK)
					track.text = "X"
					track.contentDescription = null
				}
				data.isCancelled -> {
					track.visibility = VISIBLE
					track.updateAlertState(DepartureAlertLevel.OK)
					track.text = "X"
					track.contentDescription = null
				}
				data.trackHasChanged() -> {
					track.visibility = VISIBLE
					track.updateAlertState(DepartureAlertLevel.ALERT)
					track.text = data.track() ?: track.resources.getString(R.string.nii_track_missing_symbol)
					track.contentDescription = when {
						hasTrack -> track.resources.getString(R.string.nii_from_track_voice, data.track())
						else -> track.resources.getString(R.string.nii_from_unknown_track_voice)
					}
				}
				else -> {
					track.visibility = VISIBLE
					track.updateAlertState(DepartureAlertLevel.OK)
					track.text = data.track() ?: track.resources.getString(R.string.nii_track_missing_symbol)
					track.contentDescription = when {
						hasTrack -> track.resources.getString(R.string.nii_from_track_voice, data.track())
						else -> track.resources.getString(R.string.nii_from_unknown_track_voice)
					}
				}
			}

			// Texts that change depending on the departure status
			departureTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
			// The 20sp size set just above is restored on every bind, so only the cancelled branch
			// shrinks it to 17sp and a reused cell does not keep the smaller size. A bus
			// replacement shows the time with a trailing asterisk and hides the old time, even if
			// the time also changed.
			departureTime.text = when {
				data.isReplacedByBus -> {
					oldDepartureTime.visibility = GONE
					departureTime.updateAlertState(DepartureAlertLevel.OK)
					formatTimeHHMM(data.departureTime()) + "*"
				}
				data.isCancelled -> {
					oldDepartureTime.visibility = VISIBLE
					departureTime.updateAlertState(DepartureAlertLevel.ALARM)
					departureTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
					resources.getString(R.string.next_departure_cancelled)
				}
				data.isTimeMissing -> {
					oldDepartureTime.visibility = VISIBLE
					departureTime.updateAlertState(DepartureAlertLevel.OK)
					PresentationUtils.getTimeMissingText(context)
				}
				data.hasDepartureTimeChanged() -> {
					oldDepartureTime.visibility = VISIBLE
					when {
						data.shouldAlert() -> departureTime.updateAlertState(DepartureAlertLevel.ALERT)
						else -> departureTime.updateAlertState(DepartureAlertLevel.OK)
					}
					formatTimeHHMM(data.departureTime())
				}
				else -> {
					oldDepartureTime.visibility = GONE
					departureTime.updateAlertState(DepartureAlertLevel.OK)
					formatTimeHHMM(data.departureTime())
				}
			}

			// takeIf yields null when its test fails, so the elvis gives GONE; the remark shows
			// only for bus or missing time, and its text is blanked otherwise.
			prioRemark.visibility = VISIBLE.takeIf { data.isReplacedByBus || data.isTimeMissing } ?: GONE
			prioRemark.text = when {
				data.isReplacedByBus -> resources.getString(R.string.next_departure_replaced_by_bus)
				data.isTimeMissing -> PresentationUtils.getTimeMissingRemarkText(context)
				else -> ""
			}

			departureRemarks.visibility = VISIBLE.takeIf { data.hasRemarks() } ?: GONE

			// Hide the additional info if replaced by bus, cancelled, alerting, or missing
			val additionalDepartureInfo = data.getAdditionalDepartureInfo(context)
			additionalInfo.text = additionalDepartureInfo
			additionalInfo.visibility = when {
				data.isReplacedByBus || data.isCancelled || data.shouldAlert() || additionalDepartureInfo == null -> GONE
				else -> VISIBLE
			}

			productName.text = data.productDisplayName(productName.context)
			// Product name and train image share the hasTrainImage test, so the name never shows
			// without the image.
			productName.visibility = when {
				data.hasTrainImage() -> VISIBLE
				else -> GONE
			}

			trainImage.visibility = when {
				data.hasTrainImage() -> VISIBLE
				else -> GONE
			}
			// The resource is set whatever hasTrainImage returns, but the spoken description is
			// cleared when there is no image.
			trainImage.setImageResource(data.getTrainImage())
			trainImage.contentDescription = when {
				data.hasTrainImage() -> data.productDisplayName(trainImage.context)
				else -> null
			}
		}
	}
}
