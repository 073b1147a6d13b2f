/*
 * Binds a collapsed segment card: departure and arrival places and times, the train or bus number
 * with its remarks marker and traffic-info link, the departure track, and remark rows for stops
 * whose time is missing. The private bind helper applies the same time logic to both departure and
 * arrival, pairing a struck-through previous time with the current one. Every view is set or
 * hidden on each bind, so a recycled holder shows only the current segment.
 */
package se.sj.android.intravelmode.ui

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.elevation.ElevationOverlayProvider
import android.widget.TextView
import se.sj.android.R
import se.sj.android.databinding.ItmCardSegmentCollapsedBinding
import se.sj.android.extensions.isStrikeThroughEnabled
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.models.SegmentInfo
import se.sj.android.journey.models.SimpleTime
import se.sj.android.util.PresentationUtils

class CollapsedSegmentCardContentViewHolder(fragment: Fragment, binding: ItmCardSegmentCollapsedBinding, private val callback: SegmentActionCallback) :
        SegmentCardContentsViewHolder(fragment, binding.root) {
    companion object {
        private const val REMARKS_DELIMITER = ", "
    }

    val binding = binding

    /**
     * Set once here because the previous-time views always show a superseded time, whatever item
     * is bound.
     */
    init {
        binding.previousDepartureTime.isStrikeThroughEnabled = true
        binding.previousArrivalTime.isStrikeThroughEnabled = true
    }

    override fun bind(item: SegmentInfo) {
        // The background is tinted with the theme surface colour composited with the 8dp elevation
        // overlay.
        binding.root.background.tint(ElevationOverlayProvider(binding.root.context).compositeOverlayWithThemeSurfaceColorIfNeeded(context.resources.dp2px(8f)))

        binding.departureLocation.text = item.departure().location.name
        binding.arrivalLocation.text = item.arrival().location.name

        bind(item.departure().time, item.departure().isTimeMissing, binding.previousDepartureTime, binding.departureTime)
        bind(item.arrival().time, item.arrival().isTimeMissing, binding.previousArrivalTime, binding.arrivalTime)

        binding.trainNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(getTransportDrawable(item), null, null, null)
        binding.trainNumber.text = item.transportId()

        val trainDetailsParameters = item.getTrainDetailsParameters()
        // The number looks enabled whenever details exist, but buses get no click listener and are
        // made non-clickable even when details exist.
        binding.trainNumber.isEnabled = trainDetailsParameters != null
        if (trainDetailsParameters == null || item.isBus) {
            binding.trainNumber.setOnClickListener(null)
            binding.trainNumber.isClickable = false
        } else {
            binding.trainNumber.setOnClickListener {
                callback.showTrafficInfo(trainDetailsParameters)
            }
        }

        // The selected state marks a segment with remarks; the icon tint then follows the text
        // colour for that state.
        binding.trainNumber.isSelected = item.hasRemarks()
        binding.trainNumber.tintCompoundDrawablesWithTextColor()

        binding.trainNumberMark.visibility = if (item.hasRemarks()) View.VISIBLE else View.GONE

        val track = item.departure().track

        // The track row appears only when a scheduled track exists; it then shows the actual
        // track, and its enabled state follows isMarked.
        if (track.scheduled == null) {
            binding.track.visibility = View.GONE
        } else {
            binding.track.visibility = View.VISIBLE
            binding.track.text = track.actual
            binding.track.setBackgroundResource(R.drawable.traffic_info_change_highlight)
            binding.track.setTextColor(ContextCompat.getColorStateList(binding.track.context, R.color.traffic_info_change_highlight_text_color))
            binding.track.tintCompoundDrawablesWithTextColor()
            binding.track.isEnabled = track.isMarked
        }

        // Remark rows are hidden first and made visible again only when this item needs them,
        // so a recycled holder does not keep rows from an earlier item.
        binding.departureReplacementRemarks.visibility = View.GONE
        binding.departureRemarks.visibility = View.GONE
        binding.arrivalReplacementRemarks.visibility = View.GONE
        binding.arrivalRemarks.visibility = View.GONE
        // Remark rows appear only for a stop whose time is missing, and that stop's own remarks
        // are joined with a comma and space.
        if (item.departure().isTimeMissing) {
            binding.departureReplacementRemarks.visibility = View.VISIBLE
            binding.departureReplacementRemarks.text = PresentationUtils.getTimeMissingRemarkText(context)

            if (!item.departure().remarks.isEmpty()) {
                binding.departureRemarks.visibility = View.VISIBLE
                binding.departureRemarks.text = TextUtils.join(REMARKS_DELIMITER, item.departure().remarks)
            }
        }

        if (item.arrival().isTimeMissing) {
            binding.arrivalReplacementRemarks.visibility = View.VISIBLE
            binding.arrivalReplacementRemarks.text = PresentationUtils.getTimeMissingRemarkText(context)

            if (!item.arrival().remarks.isEmpty()) {
                binding.arrivalRemarks.visibility = View.VISIBLE
                binding.arrivalRemarks.text = TextUtils.join(REMARKS_DELIMITER, item.arrival().remarks)
            }
        }
    }

    /**
     * Shows one time pair. If the time is missing, the struck-through view shows the scheduled
     * time and the main view shows the missing-time text. Otherwise the struck-through view shows
     * only when an updated time exists, so with scheduled 10:00, updated 10:05 and actual 10:05,
     * it shows 10:00 struck through above 10:05.
     */
    private fun bind(time: SimpleTime, isTimeMissing: Boolean, previousTime: TextView, actualTime: TextView) {
        if (isTimeMissing) {
            previousTime.visibility = View.VISIBLE
            previousTime.text = PresentationUtils.formatTime(time.scheduled)
            actualTime.text = PresentationUtils.getTimeMissingText(actualTime.context)
        } else {
            if (time.updated == null) {
                previousTime.visibility = View.GONE
            } else {
                previousTime.apply {
                    visibility = View.VISIBLE
                    text = PresentationUtils.formatTime(time.scheduled)
                }
            }
            actualTime.text = PresentationUtils.formatTime(time.actual)
            actualTime.setBackgroundResource(R.drawable.traffic_info_change_highlight)
            actualTime.setTextColor(ContextCompat.getColorStateList(actualTime.context, R.color.traffic_info_change_highlight_text_color))
            // Enabled only when delayed, which drives the highlight colour state list.
            actualTime.isEnabled = time.isDelayed
        }
    }
}
