/*
 * Supplies a RecyclerView with a train's stops as rows, optionally led by a banner row shown when
 * traffic info is down. State owns the stop list and the banner and rebuilds a flat item list
 * whenever either changes, and on attach. Each stop's flags are worked out from its neighbours
 * during that rebuild. The adapter maps each item to a view type by enum ordinal, creates the
 * matching holder and hands it the item. The stop holder draws times, the track segment, the track
 * label and remarks, and reads the current train position from the location decoration on every
 * bind.
 */
package se.sj.android.traffic.traindetails

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.recyclerview.AdapterState
import com.google.android.material.elevation.ElevationOverlayProvider
import se.sj.android.R
import se.sj.android.api.Stations
import se.sj.android.api.objects.SJMGStation
import se.sj.android.api.objects.StationInfo
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.TrainTime
import se.sj.android.databinding.ItemTrafficInfoIsDownWithPaddingBinding
import se.sj.android.databinding.ItemTrainDetailsBinding
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.traffic.traindetails.TrainDetailsAdapter.TrainDetailsAdapterItem.StopItem
import se.sj.android.traffic.traindetails.TrainDetailsAdapter.TrainDetailsAdapterItem.TrafficInfoIsDownItem
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.TrainTrackView
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.textColorSecondary
import se.sj.android.util.themeBoldMonoFont
import se.sj.android.util.themeRegularFont

/**
 * The decoration is read only in onBindViewHolder, so rows show its currentStopPosition as of
 * their last bind. The click listener is reached only through the banner row.
 */
class TrainDetailsAdapter(
    context: Context,
    state: State,
    private val currentTrainLocationDecoration: CurrentTrainLocationItemDecoration,
    private val clickListener: ClickListener
) : RecyclerViewAdapter<TrainDetailsAdapter.State, RecyclerView.ViewHolder>(context, state) {

    /**
     * The int is the enum ordinal, which createNewViewHolder turns back into the enum with
     * fromViewType.
     */
    override fun getItemViewType(position: Int): Int =
        state.getItem(position).viewType.viewType

    /**
     * The TrainDetailsAdapterCreateNewViewHolderClosure built from clickListener becomes the
     * banner holder's (InformationBanner) -> Unit callback.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (TrainDetailsAdapterItem.TrainDetailsViewType.fromViewType(viewType)) {
            TrainDetailsAdapterItem.TrainDetailsViewType.TrafficInfoIsDown -> TrafficInfoIsDownViewHolder(inflater, parent, TrainDetailsAdapterCreateNewViewHolderClosure(clickListener))
            TrainDetailsAdapterItem.TrainDetailsViewType.Stop -> TrainDetailsStopViewHolder(inflater, parent)
        }

    /**
     * The casts hold because getItemViewType and createNewViewHolder pair each item class with
     * exactly one holder class.
     */
    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        when (val item = state.getItem(position)) {
            is TrainDetailsAdapterItem.StopItem -> (vh as TrainDetailsStopViewHolder).bind(item, currentTrainLocationDecoration.currentStopPosition)
            is TrafficInfoIsDownItem -> (vh as TrafficInfoIsDownViewHolder).bind(item)
        }
    }

    interface ClickListener {
        fun onTrafficInfoIsDownBannerClicked(banner: InformationBanner)
    }

    /**
     * isBus is fixed at construction and copied into every StopItem. items is derived data: after
     * changing stops or the banner, call rebuildItems (or a method that calls it) before the
     * adapter reads it.
     */
    class State(val isBus: Boolean) : AdapterState() {
        /**
         * This is set only by setStops, and getName reads it. So if stops is filled directly,
         * without setStops, the next rebuild throws once stops is non-empty.
         */
        private lateinit var stations: Stations
        val stops: MutableList<Stop> = mutableListOf()
        private val items: ArrayList<TrainDetailsAdapterItem> = ArrayList()

        /**
         * Every assignment rebuilds the items and then notifies, so the banner row appears or
         * disappears at once.
         */
        var trafficInfoIsDownBanner: Optional<InformationBanner> = Optional.empty()
            set(value) {
                field = value
                rebuildItems()
                notifyDataSetChanged()
            }

        /**
         * This is true for any value other than Optional.Present, including the empty default.
         */
        val isTrafficInfoUp: Boolean
            get() = trafficInfoIsDownBanner !is Optional.Present

        /**
         * The stops are copied into the existing list, so later changes to the passed collection
         * do not affect the rows.
         */
        fun setStops(stations: Stations, stops: Collection<Stop>) {
            this.stations = stations
            this.stops.clear()
            this.stops.addAll(stops)
            rebuildItems()
            notifyDataSetChanged()
        }

        override fun onAttached(context: Context) {
            super.onAttached(context)
            rebuildItems()
        }

        /**
         * The banner row, when present, always comes first, which shifts every stop row by one
         * position. With no stops the method returns right after the banner, so getName and the
         * lateinit stations are never touched. Neighbour lookups at index - 1 use -1 for the first
         * stop, and the helpers answer false there. isPassed also counts the last stop once it has
         * arrived, even without a departure.
         */
        fun rebuildItems() {
            items.clear()
            trafficInfoIsDownBanner.value?.let {
                items += TrainDetailsAdapterItem.TrafficInfoIsDownItem(it)
            }
            if (stops.isEmpty()) {
                return
            }
            items += stops
                .mapIndexed { index, stop ->
                    StopItem(
                        stop = stop,
                        isStartStation = index == 0,
                        isNextStop = isNextStop(index),
                        isEndStation = index == stops.size - 1,
                        isBus = isBus,
                        isPassed = isPassed(index) || (isEndStation(index) && isArrived(index)),
                        isCancelled = isCancelled(index),
                        isPreviousCancelled = isCancelled(index - 1),
                        hasRemarks = shouldShowRemark(index),
                        previousHasRemarks = shouldShowRemark(index - 1),
                        stationName = getName(stop.station),
                        stopIndex = index
                    )
                }
        }

        private fun getName(station: SJMGStation): String =
            stations.getName(station)

        /**
         * This counts built items, banner included, not stops.size.
         */
        override val adapterCount: Int get() = items.size

        fun getItem(position: Int): TrainDetailsAdapterItem = items[position]

        /**
         * The method destructures the second component of the previous and current Stop. It is
         * true only when the previous one is set and the current one is not. For example, [true,
         * true, false] gives true only at index 2. Index 0 reads stops[-1], which throws
         * IndexOutOfBoundsException and so gives false.
         */
        fun isNextStop(position: Int): Boolean {
            return try {
                val (_, departed) = stops[position - 1]
                val (_, departed1) = stops[position]
                departed && !departed1
            } catch (e: IndexOutOfBoundsException) {
                false
            } catch (e: ClassCastException) {
                false
            }
        }

        /**
         * The method is true when either the departure or the arrival of the stop carries
         * replacement remarks. Out-of-range positions such as -1 give false.
         */
        fun shouldShowRemark(position: Int): Boolean {
            var shouldShowRemark = false
            try {
                if (validPosition(position)) {
                    val stop = stops[position]
                    shouldShowRemark = stop.departure.hasReplacementRemarks() || stop.arrival.hasReplacementRemarks()
                }
            } catch (e: IndexOutOfBoundsException) {
            }

            return shouldShowRemark
        }

        /**
         * && binds tighter than ||. So a stop counts as cancelled if its departure is cancelled,
         * or if it is the last stop and its arrival is cancelled. Out-of-range positions give
         * false.
         */
        fun isCancelled(position: Int): Boolean {
            var isCancelled = false
            try {
                if (validPosition(position)) {
                    val stop = stops[position]
                    isCancelled = stop.departure.isCancelled || isEndStation(position) && stop.arrival.isCancelled

                }
            } catch (e: IndexOutOfBoundsException) {
            }

            return isCancelled
        }

        /**
         * The method reflects the departure only. rebuildItems adds the arrived case for the last
         * stop itself.
         */
        fun isPassed(position: Int): Boolean {
            var isPassed = false
            try {
                if (validPosition(position)) {
                    val stop = stops[position]
                    isPassed = stop.isDeparted
                }
            } catch (e: IndexOutOfBoundsException) {
            }

            return isPassed
        }

        fun isArrived(position: Int): Boolean {
            var isArrived = false
            try {
                if (validPosition(position)) {
                    isArrived = stops[position].isArrived
                }
            } catch (e: IndexOutOfBoundsException) {
            }

            return isArrived
        }

        /**
         * The catch blocks in the helpers above sit behind this check.
         */
        private fun validPosition(position: Int): Boolean = position >= 0 && position < stops.size

        private fun isEndStation(position: Int): Boolean = position == stops.size - 1

        /**
         * The method returns the last index as soon as the last stop has arrived. Otherwise it
         * returns the first stop that has not departed after one that has. With departures [yes,
         * yes, no, no] it returns 2. It falls back to 0 when nothing has departed, and also when
         * everything has departed but the last stop has not arrived.
         */
        fun getPositionForCurrentStop(): Int {
            var previousStop: Stop? = null

            (stops.indices).forEach { index ->
                val currentStop = stops[index]

                when {
                    isEndStation(index) && currentStop.isArrived -> return index
                    // On the first pass previousStop is null, so the equality with true is false
                    // and index 0 can only match through the end-station branch.
                    !currentStop.isDeparted && previousStop?.isDeparted == true -> return index
                }

                previousStop = currentStop
            }

            return 0
        }

        /**
         * The banner is kept, so after this only the banner row, if any, remains.
         */
        fun clear() {
            stops.clear()
            rebuildItems()
            notifyDataSetChanged()
        }
    }

    /**
     * Each subclass fixes its view type in the constructor, so an item's class and view type
     * cannot disagree.
     */
    sealed class TrainDetailsAdapterItem(
        val viewType: TrainDetailsViewType
    ) {
        data class TrafficInfoIsDownItem(
            val banner: InformationBanner
        ) : TrainDetailsAdapterItem(
            viewType = TrainDetailsViewType.TrafficInfoIsDown
        )

        /**
         * Every flag is precomputed by State.rebuildItems, so binding never looks at neighbouring
         * stops. stopIndex is the index into stops, not the adapter position, and is compared with
         * the decoration's train position.
         */
        data class StopItem(
            val stop: Stop,
            val isStartStation: Boolean,
            val isNextStop: Boolean,
            val isEndStation: Boolean,
            val isBus: Boolean,
            val isPassed: Boolean,
            val isCancelled: Boolean,
            val isPreviousCancelled: Boolean,
            val hasRemarks: Boolean,
            val previousHasRemarks: Boolean,
            val stationName: String,
            val stopIndex: Int
        ) : TrainDetailsAdapterItem(
            viewType = TrainDetailsViewType.Stop
        )

        enum class TrainDetailsViewType {
            TrafficInfoIsDown,
            Stop;

            /**
             * Because the int is the ordinal, reordering the entries changes the ints on both
             * sides together. fromViewType throws for any int outside 0 until the entry count.
             */
            val viewType: Int = ordinal

            companion object {
                fun fromViewType(viewType: Int): TrainDetailsViewType = values()[viewType]
            }
        }
    }

    /**
     * Holders are reused, so every bind sets visibility, text and style on each view it uses,
     * rather than relying on layout defaults.
     */
    class TrainDetailsStopViewHolder(private val binding: ItemTrainDetailsBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        val track: TrainTrackView

        constructor(inflater: LayoutInflater, parent: ViewGroup) : this(ItemTrainDetailsBinding.inflate(inflater, parent, false))

        init {
            track = binding.track
        }

        /**
         * The replacement remark is taken from the departure only. The other remarks merge all
         * departure remarks with the arrival's non-replacement ones, drop duplicates, and leave
         * out that replacement remark, which gets its own view.
         */
        fun bind(item: StopItem, currentTrainPosition: Float) {
            binding.container.contentDescription = getContentDescription(item)

            binding.stationName.text = item.stationName
            bindTimes(item)
            bindTrack(item, currentTrainPosition)
            bindNextStop(item.isNextStop)

            val departureRemarks = item.stop.departure.remarks()
            val arrivalRemarks = item.stop.arrival.remarks()
            val replacementRemark = departureRemarks.find { it.isReplacementRemark }
            val allRemarks = (departureRemarks + arrivalRemarks.filterNot { it.isReplacementRemark }).distinct()

            val remarksForStop = allRemarks
                .filterNot { it == replacementRemark }
                .let { PresentationUtils.getRemarksTextForStop(binding.container.context, item, item.stationName, it) }
            bindRemarks(remarksForStop)
            bindReplacementRemarks(replacementRemark?.formattedDescription(), item.stop.hasTimeMissingRemark())
        }

        private fun bindNextStop(isNextStop: Boolean) {
            if (isNextStop) {
                PresentationUtils.makeBold(binding.stationName)
                PresentationUtils.makeBold(binding.labelTrack)
            } else {
                PresentationUtils.makeNormal(binding.stationName)
                PresentationUtils.makeNormal(binding.labelTrack)
            }
        }

        private fun bindRemarks(remarksForStop: CharSequence) {
            val remarksView = binding.remarks
            // An empty remarks text hides the view (GONE), so it takes no space.
            remarksView.visibility = if (remarksForStop.isNotEmpty()) VISIBLE else GONE
            remarksView.text = remarksForStop
        }

        private fun bindReplacementRemarks(departureReplacementRemarkDescription: String?, hasTimeMissingRemark: Boolean) {
            val replacementRemark = binding.replacementRemark
            // The replacement description takes precedence over the time-missing text. With
            // neither, only the visibility changes and the old text stays hidden.
            replacementRemark.visibility = if (departureReplacementRemarkDescription != null || hasTimeMissingRemark) VISIBLE else GONE

            when {
                departureReplacementRemarkDescription != null -> replacementRemark.text = departureReplacementRemarkDescription
                hasTimeMissingRemark -> replacementRemark.text = PresentationUtils.getTimeMissingRemarkText(replacementRemark.context)
            }
        }

        /**
         * In the not-cancelled branch, all four time views are reset to the active style, undoing
         * any inactive style left from an earlier bind. bindArrivalTime and bindDepartureTime then
         * choose the final style. hideInvalidTimes runs last so that its GONE overrides the
         * visibility that setTime set.
         */
        private fun bindTimes(item: StopItem) {
            val stop = item.stop

            if (!stop.departure.hasReplacementRemarks() && stop.departure.isCancelled) {
                binding.labelTrainCancelledArrival.visibility = VISIBLE
            } else {
                binding.labelTrainCancelledArrival.visibility = GONE
                binding.scheduledArrivalTime.root.setStyleActive()
                binding.oldArrivalTime.root.setStyleActive()
                binding.scheduledDepartureTime.root.setStyleActive()
                binding.oldDepartureTime.root.setStyleActive()
            }

            bindArrivalTime(stop)
            bindDepartureTime(stop)

            hideInvalidTimes(item)
        }

        /**
         * With no arrival time both views become INVISIBLE, which keeps their space. The style
         * block runs either way. On a time-missing arrival, setStyleInactive here replaces the
         * no-time style that setTime applied, because the later call wins.
         */
        private fun bindArrivalTime(stop: Stop) {
            val arrivalTime = stop.arrival.time()
            if (arrivalTime != null) {
                binding.scheduledArrivalTime.root.setTime(
                    binding.oldArrivalTime.root,
                    arrivalTime,
                    stop.arrival.hasReplacementRemarks() || stop.isAbroad || stop.isUnreliable,
                    isMissingTime(stop.arrival)
                )
            } else {
                binding.scheduledArrivalTime.root.visibility = INVISIBLE
                binding.oldArrivalTime.root.visibility = INVISIBLE
            }
            with(binding.scheduledArrivalTime.root) {
                when {
                    isMissingArrivalTime(stop) -> setStyleInactive()
                    isArrivalCancelled(stop) -> {
                        setStyleInactive()
                        strikeThrough()
                    }
                    else -> setStyleActive()
                }
            }
        }

        /**
         * This mirrors bindArrivalTime for the departure pair, with the same precedence: missing
         * time, then cancellation without replacement, then active.
         */
        private fun bindDepartureTime(stop: Stop) {
            val departureTime = stop.departure.time()
            if (departureTime != null) {
                binding.scheduledDepartureTime.root.setTime(
                    binding.oldDepartureTime.root,
                    departureTime,
                    stop.departure.hasReplacementRemarks() || stop.isAbroad || stop.isUnreliable,
                    isMissingTime(stop.departure)
                )
            } else {
                binding.scheduledDepartureTime.root.visibility = INVISIBLE
                binding.oldDepartureTime.root.visibility = INVISIBLE
            }
            with(binding.scheduledDepartureTime.root) {
                when {
                    isMissingDepartureTime(stop) -> setStyleInactive()
                    isDepartureCancelled(stop) -> {
                        setStyleInactive()
                        strikeThrough()
                    }
                    else -> setStyleActive()
                }
            }
        }

        /**
         * The fixed 0/1/2 segment type goes to TrainTrackView together with pass, cancel and
         * replacement flags from the item and its predecessor.
         */
        private fun bindTrack(item: StopItem, currentTrainPosition: Float) {
            // Segment types: 0 = first stop, 2 = last stop, 1 = stop in between
            track.setSegmentType(
                when {
                    item.isStartStation -> 0
                    item.isEndStation -> 2
                    else -> 1
                }
            )
            track.setDefaultColor()

            // The test is an open interval of half a stop around stopIndex. With a train position
            // of 2.3, the row at index 2 is active with an offset of 0.3. The rows at 1 and 3 are
            // not active. A position of exactly 2.5 activates neither row 2 nor row 3.
            val isActiveItem = currentTrainPosition < item.stopIndex + 0.5 && currentTrainPosition > item.stopIndex - 0.5
            track.setIsActiveItem(isActiveItem)
            if (isActiveItem) {
                track.setOffsetFromStation(currentTrainPosition - item.stopIndex)
            } else {
                track.setOffsetFromStation(0f)
            }

            // Foreground uses the theme surface color with the overlay for an 8dp elevation.
            val elevationHelper = ElevationOverlayProvider(track.context)
            // The 8dp value is converted to pixels before the overlay is composited, because the
            // provider takes an elevation in pixels.
            track.setForegroundColor(elevationHelper.compositeOverlayWithThemeSurfaceColorIfNeeded(track.context.resources.dp2px(8f)))

            // These flags are only ever switched on here. setDefaultColor is called first on every
            // bind.
            if (item.isPassed) {
                track.setIsPassed()
            }
            if (item.isCancelled) {
                track.setIsCancelled()
                track.setNextIsCanceled()
            }
            if (item.isPreviousCancelled) {
                track.setPreviousIsCanceled()
            }
            if (item.hasRemarks) {
                track.setHasReplacement()
                track.setNextHasReplacement()
            }
            if (item.previousHasRemarks) {
                track.setPreviousHasReplacement()
            }
            track.invalidate()

            val arrivalTrack = item.stop.arrival.track()?.actualTrack
            val departureTrack = item.stop.departure.track()?.actualTrack
            val trackLabel = binding.labelTrack

            // A cancelled departure shows "x". Otherwise a non-empty arrival track wins, and in
            // the remaining case the departure track is used even when it is null.
            when {
                item.stop.departure.isCancelled -> trackLabel.text = "x"
                arrivalTrack?.isNotEmpty() == true -> trackLabel.text = arrivalTrack
                else -> trackLabel.text = departureTrack
            }
            trackLabel.setBackgroundResource(R.drawable.traffic_info_change_highlight)
            trackLabel.setTextColor(ContextCompat.getColorStateList(trackLabel.context, R.color.traffic_info_change_highlight_text_color))
            // The highlight background and color state list are set together with isEnabled, so
            // the enabled state decides how the label looks.
            trackLabel.isEnabled = item.stop.shouldShowTrackRemark()
            // The spoken track comes from the departure only, even when the label shows the
            // arrival track.
            trackLabel.contentDescription = item.stop.departure.track()?.let { AccessibilityUtils.formatTrack(trackLabel.context, it) }
        }

        /**
         * The receiver shows the current time, and timeView shows the earlier scheduled time. For
         * example, with a scheduled time and a newer time both present, the receiver shows the
         * newer time and timeView shows the scheduled one, struck through. With no newer time,
         * timeView is INVISIBLE and the receiver shows the scheduled time.
         */
        private fun TextView.setTime(
            timeView: TextView,
            newTime: TrainTime,
            appendAsterix: Boolean,
            isTimeMissing: Boolean
        ) {
            // For a missing time, the receiver shows the time-missing text, and the scheduled time
            // is kept beside it when one exists.
            if (isTimeMissing) {
                timeView.visibility =
                    if (newTime.scheduledTime() != null) VISIBLE else INVISIBLE
                timeView.text = PresentationUtils.formatTime(newTime.scheduledTime())
                visibility = VISIBLE
                setStyleNoTime()
                text = PresentationUtils.getTimeMissingText(context)
            } else {
                val newerTime = newTime.newTime()
                timeView.visibility =
                    if (newerTime != null) VISIBLE else INVISIBLE
                visibility =
                    if (newTime.scheduledTime() != null) VISIBLE else INVISIBLE
                timeView.text = PresentationUtils.formatTime(newTime.scheduledTime())
                text = PresentationUtils.formatTime(newerTime ?: newTime.scheduledTime())
                // When a newer time exists the asterisk goes on the struck-through scheduled view;
                // otherwise it goes on the receiver.
                if (appendAsterix) {
                    (if (newerTime != null) timeView else this)
                        .append("*")
                }
                setBackgroundResource(R.drawable.traffic_info_change_highlight)
                setTextColor(ContextCompat.getColorStateList(context, R.color.traffic_info_change_highlight_text_color))
                // The view is enabled only when the time is marked delayed, which is the state the
                // highlight resources switch on.
                isEnabled = newTime.isMarkDelayed()
            }
            // timeView is styled after its text is final, so the strikethrough covers the asterisk
            // too.
            timeView.setTextColor(timeView.context.textColorSecondary)
            timeView.setStyleInactive()
            timeView.strikeThrough()
        }

        /**
         * The first stop has no arrival and the last stop has no departure. Using GONE rather than
         * INVISIBLE removes their space.
         */
        private fun hideInvalidTimes(item: StopItem) {
            if (item.isStartStation) {
                binding.scheduledArrivalTime.root.visibility = GONE
                binding.oldArrivalTime.root.visibility = GONE
            }
            if (item.isEndStation) {
                binding.scheduledDepartureTime.root.visibility = GONE
                binding.oldDepartureTime.root.visibility = GONE
            }
        }

        private fun TextView.setStyleActive() {
            setTextSize(13f)
            alpha = 1f
            setTypeface(context.themeBoldMonoFont)
        }

        private fun TextView.setStyleNoTime() {
            setTextSize(13f)
            alpha = 1f
            setTypeface(context.themeRegularFont)
        }

        private fun TextView.setStyleInactive() {
            setTextSize(12f)
            alpha = 0.5f
            setTypeface(context.themeRegularFont)
        }

        /**
         * The span wraps the text as it is now, so a later text assignment drops the
         * strikethrough. That is why callers strike only after setting text.
         */
        private fun TextView.strikeThrough() {
            val spannableString = SpannableString(text)
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            text = spannableString
        }

        private fun isMissingTime(stationInfo: StationInfo): Boolean =
            stationInfo.hasTimeMissingRemark()

        /**
         * A cancellation that carries replacement remarks is not treated as cancelled for styling.
         */
        private fun isArrivalCancelled(stop: Stop): Boolean =
            stop.arrival.isCancelled && !stop.arrival.hasReplacementRemarks()

        private fun isDepartureCancelled(stop: Stop): Boolean =
            stop.departure.isCancelled && !stop.departure.hasReplacementRemarks()

        private fun isMissingArrivalTime(stop: Stop): Boolean =
            stop.arrival.hasTimeMissingRemark()

        private fun isMissingDepartureTime(stop: Stop): Boolean =
            stop.departure.hasTimeMissingRemark()

        private fun getContentDescription(item: StopItem): String =
            AccessibilityUtils.formatTrainDetailsStop(itemView.context, item.stop, item.isStartStation, item.isNextStop, item.isEndStation, item.isBus)
    }

    class TrafficInfoIsDownViewHolder(
        private val binding: ItemTrafficInfoIsDownWithPaddingBinding,
        private val onClickListener: (InformationBanner) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(
            inflater: LayoutInflater,
            parent: ViewGroup,
            onClickListener: (InformationBanner) -> Unit
        ) : this(ItemTrafficInfoIsDownWithPaddingBinding.inflate(inflater, parent, false), onClickListener)

        /**
         * The action view and the click handler both depend on banner.details being non-null. When
         * it is null, the listener is cleared and isClickable is reset, because a reused holder
         * may keep a handler from an earlier banner.
         */
        fun bind(item: TrafficInfoIsDownItem) {
            binding.title.text = item.banner.title
            binding.message.text = item.banner.message
            binding.action.visibility = if (item.banner.details == null) GONE else VISIBLE
            if (item.banner.details != null) {
                binding.banner.setOnClickListener {
                    onClickListener.invoke(item.banner)
                }
            } else {
                binding.banner.setOnClickListener(null)
                binding.banner.isClickable = false
            }
        }
    }
}
