/*
 * Holds the traffic list's source data and builds the flat item list the adapter shows. Assigning
 * timetable copies its accuracy, station, date, train type and trains into private fields.
 * addItems rebuilds the list from these in a fixed order: banner, accuracy warning, trains with
 * optional dividers, then the next-day link. Changing either down-state property runs
 * dispatchUpdates and then a full notifyDataSetChanged.
 */
package se.sj.android.traffic

import android.content.Context

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapterState

import java.time.LocalDate
import java.time.ZonedDateTime

import se.sj.android.api.objects.BasicLocation
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.Preconditions

internal class TrafficAdapterState(
        private val context: Context,
        private val allowJumpToNextDay: Boolean
) : DiffUtilComparableAdapterState<DiffUtilItem>() {

    var timetable: TrafficTimetable? = null
        set(value) {
            // Assigning null throws here, so a timetable can be set but never cleared.
            value!!
            field = value

            accuracy = value.trafficAccuracy
            station = value.station
            date = value.date
            trainType = value.type
            trains = value.trains

            if (timetable != null) {
                dispatchUpdates(context)
            }
        }

    var trafficInfoIsUp: Boolean = true
        set(value) {
            field = value
            dispatchUpdates(context)
            notifyDataSetChanged()
        }
    var trafficInfoIsDownBanner: Optional<InformationBanner> = Optional.empty()
        set(value) {
            field = value
            dispatchUpdates(context)
            notifyDataSetChanged()
        }

    private lateinit var date: LocalDate
    private var station: BasicLocation? = null
    private var trainType: TrainType? = null
    private var trains: List<TrafficTrain>? = null
    private var accuracy: TrafficAccuracy = TrafficAccuracy.GOOD


    // Room for the trains plus a couple of extra items
    override fun estimateAdapterCount() = (trains?.size ?: 0) + 2


    override fun addItems(context: Context, output: ArrayList<DiffUtilItem>) {
        val trains = trains
        // With no trains nothing is shown at all, not even the banner or the accuracy warning.
        if (trains.isNullOrEmpty()) {
            return
        }
        if (trafficInfoIsUp.not()) {
            trafficInfoIsDownBanner.value?.let { output.add(TrafficInfoIsDownBannerItem(it)) }
        }
        if (accuracy != TrafficAccuracy.GOOD) {
            output.add(TrafficAccuracyItem(accuracy, Preconditions.requireNotNull(station).name))
        }
        for ((i, train) in trains.withIndex()) {
            // The last argument is true only for the very first row, that is, the first train when
            // no banner or warning comes before it.
            output.add(TrainItem(train, trainType!!, output.isEmpty()))
            if (trafficInfoIsUp.not()) {
                output.add(TrafficInfoIsDownDividerItem(i))
            }
        }
        if (allowJumpToNextDay) {
            // date is lateinit but is always set by this point, since trains can only be non-empty
            // after a timetable has been assigned.
            val nextDay = date.plusDays(1)
            output.add(JumpToDateItem(nextDay))
        }
    }


    fun setEmptyTrains() {
        val itemCount = adapterCount
        notifyItemRangeRemoved(0, itemCount)

        setItems(listOf())
        // An empty list rather than null makes hasTrains return true, marking the data as loaded
        // but empty.
        trains = listOf()
    }


    fun hasTrains() = trains != null


    /**
     * Returns the position of the first departure that is still relevant, meaning a departure that didn't leave
     * over 15 minutes ago. Or the position of "no traffic warning".
     */
    fun firstRelevantPosition(): Int {
        val fifteenMinBack = ZonedDateTime.now().minusMinutes(15)
        val adapterCount = adapterCount
        // Example: rows [warning, train at now-30min] return 0 at once. Rows [train now-30min,
        // train now-20min, train now-5min] return 2. Dividers and the next-day link are skipped.
        for (position in 0 until adapterCount) {
            val item = getItem(position)
            if (item is TrainItem) {
                if (item.train.time.actual.isAfter(fifteenMinBack)) {
                    return position
                }
            } else if (item is TrafficAccuracyItem) {
                return position
            } else if (item is TrafficInfoIsDownBannerItem) {
                return position
            }
        }
        // Fall back to the first position
        return 0
    }
}
