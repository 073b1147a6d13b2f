/*
 * Binds one departure or arrival entry (a TrainItem wrapping a TrafficTrain) into a RecyclerView
 * row and builds a spoken content description for the whole row. bindTrain is the entry point: it
 * calls bindTime to style the scheduled and new times, fills the station, product, remarks and
 * track views, then assembles the accessibility text through the private getFormatted* helpers.
 * Theme colors and mono fonts are resolved once in the constructor and reused on every bind.
 * bindTime only ever shows the cancelled label, the new time and the strike line, so onRecycled
 * must hide them before the holder is bound again.
 */
package se.sj.android.traffic

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melsanor.apputils.recyclerview.Dividable
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R
import se.sj.android.databinding.ItemTrafficBinding
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorOnSurface
import se.sj.android.util.textColorSecondary
import se.sj.android.util.themeBoldMonoFont
import se.sj.android.util.themeRegularMonoFont

/**
 * A row in a traffic station view.
 * Could be used for both departures and arrivals.
 */
class TrainViewHolder : ViewHolder, Dividable {
    /**
     * Generated view binding; its root is the itemView passed to the superclass.
     */
    val binding: ItemTrafficBinding

    /**
     * Theme colors and fonts are resolved once here so that each bind only reuses them instead of
     * looking up theme attributes again.
     */
    private val secondaryTextColor: Int
    private val primaryTextColor: Int
    private val regularMonoFont: Typeface
    private val boldMonoFont: Typeface
    /**
     * Same context as itemView.context, since binding.root is the item view; used for all string
     * and plural lookups.
     */
    private val context: Context

    constructor(binding: ItemTrafficBinding) : super(binding.root) {
        this.binding = binding
        secondaryTextColor = itemView.context.textColorSecondary
        primaryTextColor = itemView.context.colorOnSurface
        regularMonoFont = itemView.context.themeRegularMonoFont
        boldMonoFont = itemView.context.themeBoldMonoFont
        context = binding.root.context
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the row view itself.
     */
    constructor(parent: ViewGroup, inflater: LayoutInflater) : this(ItemTrafficBinding.inflate(inflater, parent, false))

    /**
     * Resets the views that bindTime only switches on. Without this, a reused row for an on-time
     * train, which takes the else branch, would keep a stale strike line, new time or cancelled
     * label.
     */
    override fun onRecycled() {
        binding.cancelled.isVisible = false
        binding.newTime.isVisible = false
        binding.scheduledTimeStrike.isVisible = false
    }

    /**
     * The time-missing remark text takes priority over replacementRemark in the replacement line,
     * and that line is shown when either exists.
     */
    fun bindTrain(trainItem: TrainItem) {
        val train: TrafficTrain = trainItem.train

        bindTime(train)

        binding.stationName.text = train.station.name
        binding.product.text = train.trainDescription
        binding.replacementRemarksText.text = if (train.hasTimeMissingRemark) {
            PresentationUtils.getTimeMissingRemarkText(binding.replacementRemarksText.context)
        } else {
            train.replacementRemark
        }
        binding.replacementRemarks.isVisible = train.hasTimeMissingRemark || train.replacementRemark != null
        binding.remarks.text = getFormattedRemarks(trainItem)
        // Hides the remarks view when the built text is blank, such as when the train has not
        // departed or arrived, has no replacement remark and has no remarks.
        binding.remarks.isGone = binding.remarks.text.isBlank()

        // The visible track uses track.actual, while the spoken track text uses track.updated or
        // track.scheduled.
        binding.track.text = train.track.actual
        binding.track.setBackgroundResource(R.drawable.traffic_info_change_highlight)
        binding.track.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.traffic_info_change_highlight_text_color))
        // The highlight background and ColorStateList are applied on every bind; isEnabled, driven
        // by isMarked, is the view state they can react to.
        binding.track.isEnabled = train.track.isMarked
        binding.track.contentDescription = AccessibilityUtils.formatTrack(binding.track.context, train.track)

        binding.trainNumber.text = train.trainNumber
        binding.trainNumber.setBackgroundResource(R.drawable.traffic_info_change_highlight)
        binding.trainNumber.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.traffic_info_change_highlight_text_color))
        binding.trainNumber.isEnabled = train.isMarked

        itemView.contentDescription = getFormattedContentDescription(trainItem)
    }

    /**
     * The branches are checked in order, so only the first match styles the row. A cancelled train
     * that has a replacementRemark skips the cancelled branch and falls through. For example, with
     * an updated time it shows the new time with a trailing "*" and no cancelled label.
     */
    private fun bindTime(train: TrafficTrain) {
        binding.scheduledTime.text = PresentationUtils.formatTime(train.time.scheduled)
        when {
            // Cancelled with no replacement: the scheduled time is greyed, struck through and
            // labelled cancelled, and no new time is shown.
            train.isCancelled && train.replacementRemark == null -> {
                binding.scheduledTime.setTextColor(secondaryTextColor)
                binding.scheduledTime.typeface = regularMonoFont
                binding.cancelled.isVisible = true
                binding.scheduledTimeStrike.isVisible = true
                binding.scheduledTimeStrike.setBackgroundColor(secondaryTextColor)
            }
            // The time is unknown: the scheduled time is struck through and newTime shows the
            // missing-time text in the default typeface, disabled so that it is not highlighted.
            train.hasTimeMissingRemark -> {
                binding.scheduledTime.setTextColor(secondaryTextColor)
                binding.scheduledTime.typeface = regularMonoFont
                binding.scheduledTimeStrike.isVisible = true
                binding.scheduledTimeStrike.setBackgroundColor(secondaryTextColor)
                binding.newTime.isVisible = true
                binding.newTime.typeface = Typeface.DEFAULT
                binding.newTime.text = PresentationUtils.getTimeMissingText(binding.newTime.context)
                binding.newTime.isEnabled = false
            }
            // The new time is highlighted only when isDelayed is true. The "*" marks a replacement
            // remark, whose explanation is built in getFormattedRemarks.
            train.time.updated != null -> {
                binding.scheduledTime.setTextColor(secondaryTextColor)
                binding.scheduledTime.typeface = regularMonoFont
                binding.newTime.text = PresentationUtils.formatTime(train.time.updated)
                binding.newTime.isVisible = true
                binding.newTime.typeface = boldMonoFont
                binding.newTime.setBackgroundResource(R.drawable.traffic_info_change_highlight)
                binding.newTime.setTextColor(
                        ContextCompat.getColorStateList(itemView.context, R.color.traffic_info_change_highlight_text_color)
                )
                binding.newTime.isEnabled = train.time.isDelayed
                if (train.replacementRemark != null) {
                    binding.newTime.append("*")
                }
                binding.scheduledTimeStrike.isVisible = true
                binding.scheduledTimeStrike.setBackgroundColor(secondaryTextColor)
            }
            else -> {
                // The else branch never hides anything, so it relies on onRecycled having hidden
                // the strike line, new time and cancelled label.
                binding.scheduledTime.typeface = boldMonoFont
                binding.scheduledTime.setTextColor(primaryTextColor)
                if (train.replacementRemark != null) {
                    binding.scheduledTime.append("*")
                }
            }
        }
    }

    /**
     * Builds the visible remarks: first the departed or arrived label when the train has passed in
     * this list's direction, then ", " and the timetable notice if there is a replacement remark,
     * then each remark on its own line. For example, departed with remarks ["Late.", "Bus"] gives
     * the departed label, then "Late" and "Bus" on new lines. Every period is removed from a
     * remark, not only a trailing one, before trailing whitespace is trimmed.
     */
    private fun getFormattedRemarks(trainItem: TrainItem): CharSequence {
        val remarks = StringBuilder()
        if (trainItem.train.isDeparted && trainItem.isDeparture ||
                trainItem.train.isArrived && !trainItem.isDeparture) {
            if (trainItem.isDeparture) {
                remarks.append(context.getText(R.string.traffic_trainHasDeparted_label))
            } else {
                remarks.append(context.getText(R.string.traffic_trainHasArrived_label))
            }
        }
        if (trainItem.train.replacementRemark != null) {
            if (remarks.isNotEmpty()) {
                remarks.append(", ")
            }
            remarks.append(context.getString(R.string.traffic_trainDetailsFromTimeTable))
        }
        for (remark in trainItem.train.remarks) {
            if (remarks.isNotEmpty()) {
                remarks.append('\n')
            }
            remarks.append(remark.replace(".", "").trimEnd())
        }
        return remarks
    }

    /**
     * Builds the spoken text in this order: vehicle and location, time, new time, track, departed
     * or arrived label, remarks. Buses skip the train-number phrase and the track.
     */
    private fun getFormattedContentDescription(trainItem: TrainItem): CharSequence {
        val contentDescription = StringBuilder()
        if (trainItem.train.isBus) {
            contentDescription.append(getFormattedBusNumberAndLocation(trainItem))
        } else {
            contentDescription.append(getFormattedAnnouncementTrainNumber(trainItem))
            contentDescription.append(' ')
            contentDescription.append(getFormattedAnnouncementLocation(trainItem))
        }
        contentDescription.append(' ')
        contentDescription.append(getFormattedAnnouncementTime(trainItem))
        // A cancelled train returns early, so its new time, track and departed label are never
        // spoken. Its remarks are passed false, so the time-missing sentence is left out.
        if (trainItem.train.isCancelled) {
            return contentDescription.append(' ')
                    .append(context.getString(R.string.traffic_announcementCancelled_voice))
                    .append(formatTrafficAnnouncementRemarks(trainItem, false))
                    .toString()
        }
        if (trainItem.train.time.updated != null) {
            contentDescription.append(' ')
            contentDescription.append(getFormattedAnnouncementNewTime(trainItem))
        }
        if (!trainItem.train.isBus) {
            contentDescription.append(' ')
            contentDescription.append(getFormattedAnnouncementTrack(trainItem))
        }
        if (trainItem.train.isDeparted && trainItem.isDeparture ||
                trainItem.train.isArrived && !trainItem.isDeparture) {
            // The departed or arrived label is spoken only when no new time or missing-time text
            // was spoken, since getFormattedAnnouncementNewTime already says that the train has
            // passed.
            if (trainItem.train.time.updated == null && !trainItem.train.hasTimeMissingRemark) {
                contentDescription.append(", ")
                if (trainItem.isDeparture) {
                    contentDescription.append(
                            context.getText(R.string.traffic_trainHasDeparted_label)
                    )
                } else {
                    contentDescription.append(
                            context.getText(R.string.traffic_trainHasArrived_label)
                    )
                }
            }
        }
        // The ", " is appended even when the remarks text comes back empty.
        return contentDescription.append(", ").append(
                formatTrafficAnnouncementRemarks(trainItem, trainItem.train.hasTimeMissingRemark)
        ).toString()
    }

    /**
     * Returns an empty string when there are no remarks and no time-missing flag. Otherwise the
     * plural intro is chosen by the remark count, which can be zero when only the flag is set. For
     * example, remarks ["A", "B"] with the flag false give the intro for 2, a space, then "A, B".
     */
    private fun formatTrafficAnnouncementRemarks(trainItem: TrainItem, hasTimeMissingRemark: Boolean): String {
        if (trainItem.train.remarks.isEmpty() && !hasTimeMissingRemark) {
            return ""
        }

        return StringBuilder().apply {
            append(
                    context.resources.getQuantityString(
                            R.plurals.content_description_traffic_announcement_pre_remarks,
                            trainItem.train.remarks.size)
            )
            append(' ')
            if (hasTimeMissingRemark) {
                append(PresentationUtils.getTimeMissingRemarkText(context))
                append(' ')
            }
            for (i in trainItem.train.remarks.indices) {
                if (i > 0) {
                    append(", ")
                }
                append(trainItem.train.remarks[i])
            }
        }
                .toString()
    }

    private fun getFormattedAnnouncementTrainNumber(trainItem: TrainItem): String {
        return context.getString(
                R.string.traffic_announcementTrainWithNumber_voice,
                trainItem.train.trainDescription,
                trainItem.train.trainNumber
        )
    }

    /**
     * A departure is described as going towards the station, and an arrival as coming from it.
     */
    private fun getFormattedAnnouncementLocation(trainItem: TrainItem): String {
        val direction = if (trainItem.isDeparture)
            R.string.traffic_announcementTowards_voice
        else
            R.string.traffic_announcementFrom_voice
        return context.getString(
                R.string.traffic_announcementLocation_voice,
                context.getString(direction),
                trainItem.train.station.name
        )
    }

    private fun getFormattedBusNumberAndLocation(trainItem: TrainItem): String {
        val direction = if (trainItem.isDeparture)
            R.string.traffic_announcementTowards_voice
        else
            R.string.traffic_announcementFrom_voice
        return context.getString(
                R.string.traffic_announcementBusWithNumber_voice,
                trainItem.train.trainNumber,
                context.getString(direction),
                trainItem.train.station.name
        )
    }

    /**
     * Both branches use the same departure or arrival word. The missing-time branch speaks no
     * clock time, and the other speaks the scheduled time.
     */
    private fun getFormattedAnnouncementTime(trainItem: TrainItem): String {
        return if (trainItem.train.hasTimeMissingRemark) {
            val timeType = if (trainItem.isDeparture)
                R.string.traffic_announcementDepartureTime_voice
            else
                R.string.traffic_announcementArrivalTime_voice
            context.getString(
                    R.string.traffic_announcementTimeNoTime_voice,
                    context.getString(timeType)
            )
        } else {
            val timeType = if (trainItem.isDeparture)
                R.string.traffic_announcementDepartureTime_voice
            else
                R.string.traffic_announcementArrivalTime_voice
            context.getString(
                    R.string.traffic_announcementTime_voice,
                    context.getString(timeType),
                    PresentationUtils.formatTime(trainItem.train.time.scheduled)
            )
        }
    }

    /**
     * If the train has already departed or arrived, the updated time is spoken as the time it
     * happened. Otherwise it is spoken as the new time it will depart or arrive.
     */
    private fun getFormattedAnnouncementNewTime(trainItem: TrainItem): String {
        return if (trainItem.train.isDeparted && trainItem.isDeparture ||
                trainItem.train.isArrived && !trainItem.isDeparture) {
            val timeType = if (trainItem.isDeparture)
                R.string.traffic_announcementHasDeparted_voice
            else
                R.string.traffic_announcementHasArrived_voice
            context.getString(timeType,
                    PresentationUtils.formatTime(trainItem.train.time.updated)
            )
        } else {
            val timeType = if (trainItem.isDeparture)
                context.getString(R.string.traffic_announcementDepart_voice)
            else
                context.getString(R.string.traffic_announcementArrive_voice)
            context.getString(
                    R.string.traffic_announcementNewTime_voice,
                    timeType,
                    PresentationUtils.formatTime(trainItem.train.time.updated)
            )
        }
    }

    /**
     * A departure leaves "from" the track and an arrival is "on" it. TextUtils.isEmpty treats both
     * null and "" as empty, so a missing updated track falls back to the scheduled track wording.
     */
    private fun getFormattedAnnouncementTrack(trainItem: TrainItem): String {
        val direction = if (trainItem.isDeparture)
            context.getString(R.string.traffic_announcementFrom_voice)
        else
            context.getString(R.string.traffic_announcementOn_voice)
        return if (!TextUtils.isEmpty(trainItem.train.track.updated)) {
            context.getString(R.string.traffic_announcementNewTrack_voice, direction,
                    AccessibilityUtils.sanitizeTrack(context, trainItem.train.track.updated)
            )
        } else {
            context.getString(R.string.traffic_announcementTrack_voice, direction,
                    AccessibilityUtils.sanitizeTrack(context, trainItem.train.track.scheduled)

            )
        }
    }

    /**
     * Always asks the DividerDecoration for every divider this row supports.
     */
    override val dividerFlags: Int get() {
        return DividerDecoration.DIVIDER_ALL
    }
}
