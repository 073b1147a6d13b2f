/*
 * Shows the summary row for one timetable journey. bind turns each disclaimer, amenity and stop
 * view on or off from a JourneySummaryItem, and builds one spoken description for the whole row
 * from the parts left visible. Stops go into a nested horizontal RecyclerView driven by the
 * private StopsAdapter, whose holders draw a connecting line next to each station name according
 * to its position. The stops pool is passed in so several summary rows can share recycled stop
 * views. The adapter is installed in init, and the stopsAdapter getter depends on that.
 */
package se.sj.android.purchase2.timetable

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.ui.inflate
import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter
import se.sj.android.R
import se.sj.android.databinding.ItemPurchaseTravelSummaryBinding
import se.sj.android.purchase2.ui.TimetableJourney.Amenity.ACCESSIBILITY
import se.sj.android.purchase2.ui.TimetableJourney.Amenity.BICYCLE_AREA
import se.sj.android.purchase2.ui.TimetableJourney.Amenity.BISTRO
import se.sj.android.purchase2.ui.TimetableJourney.Amenity.WIFI
import se.sj.android.purchase2.ui.TimetableJourney.Disclaimer.LONG_CHANGE
import se.sj.android.purchase2.ui.TimetableJourney.Disclaimer.NO_AC
import se.sj.android.purchase2.ui.TimetableJourney.Disclaimer.NO_FOOD
import se.sj.android.purchase2.ui.TimetableJourney.Disclaimer.NO_PETS
import se.sj.android.purchase2.ui.TimetableJourney.Disclaimer.NO_WIFI
import se.sj.android.purchase2.ui.TimetableJourney.Disclaimer.SHORT_CHANGE
import se.sj.android.util.onChange

class JourneySummaryViewHolder(parent: ViewGroup, stopsRecyclerViewPool: RecyclerView.RecycledViewPool) : PurchaseTimetableViewHolder(parent.inflate(R.layout.item_purchase_travel_summary)) {

    private val binding: ItemPurchaseTravelSummaryBinding = ItemPurchaseTravelSummaryBinding.bind(itemView)

    init {
        binding.stops.setRecycledViewPool(stopsRecyclerViewPool)
        binding.stops.adapter =  StopsAdapter(binding.stops.context)
        // Horizontal list of stops that never scrolls
        binding.stops.layoutManager = object : LinearLayoutManager(binding.stops.context, RecyclerView.HORIZONTAL, false) {
            // Since the list cannot scroll, any stops past the visible width cannot be brought
            // into view.
            override fun canScrollHorizontally() = false
        }
    }

    /**
     * Casts back the adapter set in init; it would throw ClassCastException if another adapter
     * were put on binding.stops.
     */
    private val stopsAdapter: StopsAdapter
        get() = binding.stops.adapter as StopsAdapter

    fun bind(item: JourneySummaryItem) {
        // Each visible part appends its spoken text followed by a period separator, in the order
        // of the checks below.
        val voiceText = StringBuilder()
        voiceText.append(itemView.context.getString(R.string.purchase_summary_travel_details_voice)).append(". ")

        // Visibility is set first and then read back, so only parts actually shown are spoken. The
        // two change disclaimers contribute their text, while the other parts contribute their
        // contentDescription.
        binding.shortChange.isVisible = item.disclaimers.contains(SHORT_CHANGE)
        if (binding.shortChange.isVisible) {
            voiceText.append(binding.shortChange.text).append(". ")
        }

        binding.longChange.isVisible = item.disclaimers.contains(LONG_CHANGE)
        if (binding.longChange.isVisible) {
            voiceText.append(binding.longChange.text).append(". ")
        }

        binding.noFood.isVisible = item.disclaimers.contains(NO_FOOD)
        if (binding.noFood.isVisible) {
            voiceText.append(binding.noFood.contentDescription).append(". ")
        }

        binding.noPets.isVisible = item.disclaimers.contains(NO_PETS)
        if (binding.noPets.isVisible) {
            voiceText.append(binding.noPets.contentDescription).append(". ")
        }

        binding.noAc.isVisible = item.disclaimers.contains(NO_AC)
        if (binding.noAc.isVisible) {
            voiceText.append(binding.noAc.contentDescription).append(". ")
        }

        binding.noWifi.isVisible = item.disclaimers.contains(NO_WIFI)
        if (binding.noWifi.isVisible) {
            voiceText.append(binding.noWifi.contentDescription).append(". ")
        }

        binding.bicycleArea.isVisible = item.amenities.contains(BICYCLE_AREA)
        if (binding.bicycleArea.isVisible) {
            voiceText.append(binding.bicycleArea.contentDescription).append(". ")
        }

        // With stops ["A", "B"], this appends the stops-at string followed directly by "A. B. ".
        // An empty list hides the list and adds nothing.
        binding.stops.isVisible = item.stops.isNotEmpty()
        if (!item.stops.isEmpty()) {
            voiceText.append(itemView.context.getString(R.string.purchase_summary_stops_at_voice))
            for (stop in item.stops) {
                voiceText.append(stop).append(". ")
            }
        }

        // Assigned even when empty, so a recycled holder drops the previous row's stops.
        stopsAdapter.stops = item.stops

        // Bistro, accessibility and wifi appear only when the stops list is hidden, so a row with
        // any stop neither shows nor speaks them. They add no period separator.
        binding.bistro.isVisible = !binding.stops.isVisible && item.amenities.contains(BISTRO)
        if (binding.bistro.isVisible) {
            voiceText.append(binding.bistro.contentDescription)
        }
        binding.accessibility.isVisible = !binding.stops.isVisible && item.amenities.contains(ACCESSIBILITY)
        if (binding.accessibility.isVisible) {
            voiceText.append(binding.accessibility.contentDescription)
        }
        binding.wifi.isVisible = !binding.stops.isVisible && item.amenities.contains(WIFI)
        if (binding.wifi.isVisible) {
            voiceText.append(binding.wifi.contentDescription)
        }

        // Runs on every bind after the visibility updates, and only for the two change
        // disclaimers.
        binding.longChange.tintCompoundDrawablesWithTextColor()
        binding.shortChange.tintCompoundDrawablesWithTextColor()
        // The row is announced as one description set on layout_2, not view by view.
        binding.layout_2.contentDescription = voiceText.toString()
    }

    private class StopsAdapter(context: Context) : BaseRecyclerViewAdapter<StopsAdapter.StopViewHolder>(context) {
        /**
         * Starts empty, so getItemCount is 0 before the first bind. The callback given to onChange
         * calls notifyDataSetChanged so the nested list redraws.
         */
        var stops: ImmutableList<String> by onChange(ImmutableList.of()) { notifyDataSetChanged() }
        override fun getItemCount() = stops.size

        override fun createNewViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself.
            val view = inflater.inflate(R.layout.item_purchase_timetable_summary_stop, parent, false)
            return StopViewHolder(view)
        }

        override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
            // Position 0 is checked before lastIndex, so a single-stop list is bound as first
            // only. With three stops, position 0 is first, 1 is middle and 2 is last.
            if (position == 0) {
                holder.bindAsFirst(stops[position])
            } else if (position == stops.lastIndex) {
                holder.bindAsLast(stops[position])
            } else {
                holder.bindAsMiddle(stops[position])
            }
        }

        /**
         * The line drawables are loaded once per holder and reused across binds. A null from
         * getDrawable leaves that side without a line.
         */
        private class StopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val stopTitle: TextView = itemView.findViewById(R.id.stop_title)!!
            private val startLine: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.snk_horizontal_line_start)
            private val middleLine: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.snk_horizontal_line_middle)
            private val endLine: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.snk_horizontal_line_end)

            fun bindAsFirst(stationName: String) {
                stopTitle.text = stationName
                // The relative variant places start and end by layout direction. The first stop
                // gets the start cap before its name and a middle segment after it.
                stopTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(startLine, null, middleLine, null)
            }

            fun bindAsMiddle(stationName: String) {
                stopTitle.text = stationName
                stopTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, middleLine, null)
            }

            fun bindAsLast(stationName: String) {
                stopTitle.text = stationName
                // The last stop gets the end cap after its name and nothing before it.
                stopTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, endLine, null)
            }
        }
    }
}
