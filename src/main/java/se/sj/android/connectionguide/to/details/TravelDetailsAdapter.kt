/*
 * Turns a journey into a flat list of itinerary rows followed by a purchase row. Setting trip or
 * showBuyButton, or tapping a stop row, calls rebuildItems, which recreates every row with
 * createItems and passes them to setItems. Expansion state lives in expandedIndices, keyed by
 * segment index. getItemViewType, createNewViewHolder and onBindViewHolder must agree on the six
 * view type constants.
 */
package se.sj.android.connectionguide.to.details

import android.content.Context
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R
import se.sj.android.connectionguide.to.LocalTrafficJourney
import se.sj.android.connectionguide.to.TransportCategory
import se.sj.android.connectionguide.to.transportInformation
import se.sj.android.databinding.ItemStationSegmentBinding
import se.sj.android.databinding.ItemStopSegmentBinding
import se.sj.android.databinding.ItemStopsSegmentBinding
import se.sj.android.databinding.ItemWalkSegmentBinding
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.util.DiffUtilItem

class TravelDetailsAdapter(
        context: Context,
        private val travelDetailsParameter: ConnectionsTravelDetailsParameter
) : DiffUtilComparableAdapter<RecyclerView.ViewHolder, DiffUtilItem>(context) {

    /**
     * Every assignment rebuilds all rows, even when the value is unchanged. A null trip gives an
     * empty list.
     */
    var trip: LocalTrafficJourney? = null
        set(value) {
            field = value
            rebuildItems()
        }

    var showBuyButton: Boolean = false
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * Holds the segment indices of legs whose stops are shown one per row. Only bindExpansion
     * changes it, and setting a new trip does not clear it.
     */
    private val expandedIndices = ArraySet<Int>()

    fun rebuildItems() {
        setItems(createItems())
    }

    private fun createItems(): List<DiffUtilItem> {
        val list = mutableListOf<DiffUtilItem>()

        // With no trip or no legs the list is empty, with no destination row and no purchase row.
        val trips = trip ?: return list

        val legs = trips.legs?.takeIf { it.isNotEmpty() } ?: return list

        // All StopSegment rows of one leg share the index that its collapsed StopsSegment would
        // have, so tapping either form toggles the same entry.
        var segmentIndex = 0

        // Together these choose the line above each leg's first row: none before the first leg,
        // dotted right after a walk, solid otherwise.
        var gotStationSegment = false
        var gotWalkingSegment = false
        for (leg in legs) {
            val topLine = when {
                !gotStationSegment -> Track.Line.NONE
                gotWalkingSegment -> Track.Line.DOTTED
                else -> Track.Line.LINE
            }
            // The flag is reset here, so only the leg just before the current one decides its top
            // line.
            gotWalkingSegment = false

            val stops = leg.stops
            if (leg.category == TransportCategory.WALK) {
                // A walk adds a station row with dotted track below and then a walk row. Its
                // distance defaults to 0.
                list.add(SegmentItem.StationSegment(segmentIndex++, Track(Track.Dot.STATION, topLine, Track.Line.DOTTED), leg.origin?.time, leg.origin?.name ?: "", null))
                list.add(SegmentItem.WalkSegment(segmentIndex++, Track(Track.Dot.ICON, Track.Line.DOTTED, Track.Line.DOTTED), leg.distance ?: 0, leg.duration?.toMinutes()))
                gotWalkingSegment = true
            } else {
                val icon = leg.category?.icon
                // A transport leg uses the category icon as its dot when there is one, else a
                // plain station dot.
                list.add(SegmentItem.StationSegment(segmentIndex++, Track(if (icon != null) Track.Dot.ICON else Track.Dot.STATION, topLine, Track.Line.LINE), leg.origin?.time, leg.origin?.name, leg.transportInformation(context), icon, leg.publicTransportLineColor))
                // Stops include the origin and destination, so only more than two give
                // intermediate rows. For example, 5 stops give 3 StopSegments, or one StopsSegment
                // with nrStops 3, and segmentIndex advances once either way.
                if (stops.size > 2) {
                    // segmentIndex has already been incremented past the station row, so this
                    // checks the index the stop rows will carry.
                    if (isExpanded(segmentIndex)) {
                        for (j in 1 until stops.size - 1) {
                            list.add(SegmentItem.StopSegment(segmentIndex, Track(Track.Dot.STOP, Track.Line.LINE, Track.Line.LINE), stops[j].time, stops[j].name))
                        }
                        segmentIndex++
                    } else {
                        list.add(SegmentItem.StopsSegment(segmentIndex, Track(Track.Dot.NONE, Track.Line.LINE, Track.Line.LINE), stops.size - 2, leg.duration?.toMinutes()))
                        segmentIndex++
                    }
                }
            }
            gotStationSegment = true
        }
        // The destination's top line continues the last leg's style, dotted when that leg was a
        // walk.
        val bottomLine = when {
            !gotStationSegment -> Track.Line.NONE
            gotWalkingSegment -> Track.Line.DOTTED
            else -> Track.Line.LINE
        }
        // The final destination row ends the track with no line below.
        list.add(SegmentItem.StationSegment(segmentIndex++, Track(Track.Dot.STATION, bottomLine, Track.Line.NONE), legs.last().destination?.time, legs.last().destination?.name, null))

        // Every non-empty list ends with exactly one of these two rows.
        if (showBuyButton) {
            list.add(PurchaseButton)
        } else {
            list.add(PurchaseEmptyState)
        }

        return list
    }

    companion object {
        const val ITEM_STATION_SEGMENT = 1
        const val ITEM_WALK_SEGMENT = 2
        const val ITEM_STOPS_SEGMENT = 3
        const val ITEM_STOP_SEGMENT = 4
        const val ITEM_PURCHASE_BUTTON = 5
        const val ITEM_PURCHASE_BUTTON_EMPTY_STATE = 6
    }

    /**
     * Any other item class throws, so a new row type needs an entry here and in
     * createNewViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SegmentItem.StationSegment -> ITEM_STATION_SEGMENT
        is SegmentItem.WalkSegment -> ITEM_WALK_SEGMENT
        is SegmentItem.StopsSegment -> ITEM_STOPS_SEGMENT
        is SegmentItem.StopSegment -> ITEM_STOP_SEGMENT
        is PurchaseButton -> ITEM_PURCHASE_BUTTON
        is PurchaseEmptyState -> ITEM_PURCHASE_BUTTON_EMPTY_STATE
        else -> throw IllegalArgumentException("Unknown viewType")
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_STATION_SEGMENT -> StationSegmentViewHolder(ItemStationSegmentBinding.inflate(inflater, parent, false))
            ITEM_WALK_SEGMENT -> WalkingSegmentViewHolder(ItemWalkSegmentBinding.inflate(inflater, parent, false))
            ITEM_STOPS_SEGMENT -> StopsSegmentViewHolder(ItemStopsSegmentBinding.inflate(inflater, parent, false))
            ITEM_STOP_SEGMENT -> StopSegmentViewHolder(ItemStopSegmentBinding.inflate(inflater, parent, false))
            ITEM_PURCHASE_BUTTON -> ButtonViewHolder(inflater.inflate(R.layout.item_purchase_button, parent, false))
            // The empty state uses a plain holder, and onBindViewHolder binds nothing to it.
            ITEM_PURCHASE_BUTTON_EMPTY_STATE -> ViewHolder(inflater.inflate(R.layout.item_purchase_button_empty_state, parent, false))
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The stop branch must come before the general SegmentItem branch. Otherwise stop rows
        // would match there and get no click listener.
        when (val item = getItem(position)) {
            is SegmentItem.StopsSegment,
            is SegmentItem.StopSegment -> {
                holder as SegmentViewHolder
                holder.bind(item as SegmentItem)
                // The listener is set again on each bind, so a recycled holder toggles its current
                // item, not an older one.
                holder.itemView.setOnClickListener { bindExpansion(item) }
            }
            is SegmentItem -> {
                holder as SegmentViewHolder
                holder.bind(item)
            }
            is PurchaseButton -> bindPurchaseButton(holder as ButtonViewHolder)
        }
    }

    private fun bindExpansion(item: SegmentItem) {
        // This toggles the entry: remove returns false when the index was absent, and then it is
        // added. For example, the first tap on index 1 expands that leg, and the next tap removes
        // it and collapses the leg.
        if (!expandedIndices.remove(item.segmentIndex)) {
            expandedIndices.add(item.segmentIndex)
        }
        // The whole list is rebuilt, so the stop rows or the summary row replace each other
        // through setItems.
        rebuildItems()
    }

    private fun isExpanded(segmentIndex: Int) = expandedIndices.contains(segmentIndex)

    /**
     * Local traffic zones get the zone ticket label, and all other journeys get the general ticket
     * label.
     */
    private fun bindPurchaseButton(viewHolder: ButtonViewHolder) {
        viewHolder.button.text = context.getString(
                if (travelDetailsParameter.isLocalTrafficZone) {
                    R.string.connections_general_purchase_zone_ticket_action
                } else {
                    R.string.connections_general_purchase_ticket_action
                }
        )
    }
}
