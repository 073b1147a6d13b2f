/*
 * A larger card view for the next departure that inflates its layout into itself once, then on
 * each setDeparture call fills its views from one AbstractStationDeparture. Each shown value is
 * paired with a spoken description built separately. Status checks run in the order replaced by
 * bus, cancelled, missing time, then changed time, and the first true check decides the styling.
 * The track label follows the same bus and cancelled precedence as the track view. Click listener
 * and tag are forwarded to the binding's root view.
 */
package se.sj.android.ui.compounds.departure

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import se.sj.android.R
import se.sj.android.databinding.CardNiiNextDepartureBinding
import se.sj.android.extensions.isStrikeThroughEnabled
import se.sj.android.presentation.Stations
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture.Companion.formatTimeHHMM
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils

class NextDepartureCard @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
) : FrameLayout(context, attrs) {

	/**
	 * Set once in init and kept for the card's life, so a card that is detached and attached again
	 * can still be bound.
	 */
	private var _binding: CardNiiNextDepartureBinding? = null
	private val binding: CardNiiNextDepartureBinding
		get() = _binding!!

	init {
		_binding = CardNiiNextDepartureBinding.inflate(LayoutInflater.from(context), this, true)
		with(binding) {
			// Always an alert
			prioRemark.updateAlertState(DepartureAlertLevel.ALERT)
			oldTime.isStrikeThroughEnabled = true
			timeLeft.tintCompoundDrawablesWithTextColor()
			track.tintCompoundDrawablesWithTextColor()
		}
	}

	override fun setOnClickListener(l: OnClickListener?) {
		binding.root.setOnClickListener(l)
	}

	override fun setTag(tag: Any?) {
		binding.root.tag = tag
	}

	/**
	 * Reads the root's tag, matching setTag, so a tag stored on the card comes back from the same
	 * view.
	 */
	override fun getTag(): Any? {
		return binding.root.tag
	}

	fun setDeparture(data: AbstractStationDeparture) {
		binding.apply {
			// Default texts
			departureTime.text = formatTimeHHMM(data.departureTime())
			// The visible time is formatted as HH:MM, while screen readers get the wording built
			// by AccessibilityUtils from the same time.
			departureTime.contentDescription = AccessibilityUtils.formatDepartureTime(context, data.departureTime())

			// Time left has its own spoken text from timeLeftVoice, so what is read aloud can
			// differ from what is shown.
			timeLeft.text = data.timeLeft(context)
			timeLeft.contentDescription = data.timeLeftVoice(context)

			oldTime.text = formatTimeHHMM(data.scheduledDepartureTime())
			destination.text = data.destination()
			destination.contentDescription = AccessibilityUtils.formatAccessibilityLocation(data.destination())
			remarks.text = data.getPresentableRemarks(context)

			val hasTrack = data.track() != null
			// Unlike DepartureCell, the track branches never set visibility to VISIBLE for normal
			// or changed tracks; they rely on the layout's initial state. The bus and cancelled
			// branches clear an earlier contentDescription, so the "X" is read as shown.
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
					track.updateAlertState(DepartureAlertLevel.ALERT)
					track.text = data.track() ?: track.resources.getString(R.string.nii_track_missing_symbol)
					track.contentDescription = when {
						hasTrack -> track.resources.getString(R.string.nii_from_track_voice, data.track())
						else -> track.resources.getString(R.string.nii_from_unknown_track_voice)
					}
				}
				else -> {
					track.updateAlertState(DepartureAlertLevel.OK)
					track.text = data.track() ?: track.resources.getString(R.string.nii_track_missing_symbol)
					track.contentDescription = when {
						hasTrack -> track.resources.getString(R.string.nii_from_track_voice, data.track())
						else -> track.resources.getString(R.string.nii_from_unknown_track_voice)
					}
				}
			}

			// The new-track title appears only when the track view above reached its changed-track
			// branch, which is why bus and cancelled are excluded. For example, a cancelled
			// departure with a changed track shows X under the normal track title.
			trackLabel.text = when {
				data.trackHasChanged() && !data.isReplacedByBus && !data.isCancelled -> resources.getString(R.string.next_departure_new_track_title)
				else -> resources.getString(R.string.next_departure_track_title)
			}
			// The spoken label wraps whatever text destinationLabel already has, because this bind
			// never sets that text.
			destinationLabel.contentDescription = resources.getString(R.string.nii_departs_to_voice, destinationLabel.text)

			// Reset on every bind so that only the missing-time branch hides time left; a reused
			// card that once lacked a time gets it back.
			timeLeft.visibility = VISIBLE
			// Unlike DepartureCell, this never changes the text size, so the cancelled text keeps
			// the layout's size. A bus replacement shows the time plus an asterisk and hides the
			// old time. A changed time shows both times, in alert style only when shouldAlert is
			// true.
			departureTime.text = when {
				data.isReplacedByBus -> {
					oldTime.visibility = GONE
					departureTime.updateAlertState(DepartureAlertLevel.OK)
					formatTimeHHMM(data.departureTime()) + "*"
				}
				data.isCancelled -> {
					oldTime.visibility = VISIBLE
					departureTime.updateAlertState(DepartureAlertLevel.ALARM)
					resources.getString(R.string.next_departure_cancelled)
				}
				data.isTimeMissing -> {
					timeLeft.visibility = GONE
					oldTime.visibility = VISIBLE
					departureTime.updateAlertState(DepartureAlertLevel.OK)
					PresentationUtils.getTimeMissingText(context)
				}
				data.hasDepartureTimeChanged() -> {
					oldTime.visibility = VISIBLE
					when {
						data.shouldAlert() -> departureTime.updateAlertState(DepartureAlertLevel.ALERT)
						else -> departureTime.updateAlertState(DepartureAlertLevel.OK)
					}
					formatTimeHHMM(data.departureTime())
				}
				else -> {
					oldTime.visibility = GONE
					departureTime.updateAlertState(DepartureAlertLevel.OK)
					formatTimeHHMM(data.departureTime())
				}
			}

			// takeIf gives null when its test is false, so the elvis yields GONE; the remark text
			// is blanked when neither bus nor missing time applies.
			prioRemark.visibility = VISIBLE.takeIf { data.isReplacedByBus || data.isTimeMissing } ?: GONE
			prioRemark.text = when {
				data.isReplacedByBus -> resources.getString(R.string.next_departure_replaced_by_bus)
				data.isTimeMissing -> PresentationUtils.getTimeMissingRemarkText(context)
				else -> ""
			}

			remarks.visibility = VISIBLE.takeIf { data.hasRemarks() } ?: GONE

			// Hide the additional info if replaced by bus, cancelled, alerting, or missing
			val additionalDepartureInfo = data.getAdditionalDepartureInfo(context)
			additionalInfo.text = additionalDepartureInfo
			additionalInfo.visibility = when {
				// Any one of bus, cancelled, alerting or a null info string hides the line; the
				// text is assigned above even when the line ends up hidden.
				data.isReplacedByBus || data.isCancelled || data.shouldAlert() || additionalDepartureInfo == null -> GONE
				else -> VISIBLE
			}

			productName.text = data.productDisplayName(productName.context)
			productName.visibility = when {
				data.hasTrainImage() -> VISIBLE
				else -> GONE
			}

			// Image and product name share the hasTrainImage test, so the name never shows without
			// the image.
			trainImage.visibility = when {
				data.hasTrainImage() -> VISIBLE
				else -> GONE
			}

			trainImage.setImageResource(data.getTrainImage())
			// The resource is set regardless of hasTrainImage, but the description is cleared when
			// there is no image, so nothing from an earlier departure remains.
			trainImage.contentDescription = when {
				data.hasTrainImage() -> data.productDisplayName(trainImage.context)
				else -> null
			}
		}
	}

}
