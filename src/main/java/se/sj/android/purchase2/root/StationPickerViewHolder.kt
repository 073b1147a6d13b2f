/*
 * Row view holder for the from/to station picker. Clicks go to the adapter listener. bind copies
 * an item's stations into the picker, while swap animates their reversal in place.
 */
package se.sj.android.purchase2.root

import android.view.View
import android.view.ViewGroup

import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager

import com.melsanor.apputils.appcompat.ui.StandardCurve

import se.sj.android.R
import se.sj.android.purchase.LocationPickerView

internal class StationPickerViewHolder(
        itemView: View,
        private val listener: PurchaseJourneyRootAdapter.Listener
) : PurchaseJourneyRootViewHolder(itemView) {
    private val circle1: View = itemView.findViewById(R.id.station_picker_circle1)!!
    private val circle2: View = itemView.findViewById(R.id.station_picker_circle2)!!
    private val stationPickerView: LocationPickerView = itemView.findViewById(R.id.station_picker_view)!!
    private val actionReverse: View = itemView.findViewById(R.id.action_reverse)!!

    init {
        actionReverse.setOnClickListener {
            listener.swapStations()
        }

        // Each picker receives the opposite end's station id, or null when that end is empty.
        stationPickerView.setFromStationClickListener {
            listener.pickFromStation(stationPickerView.selectedToStation?.id)
        }

        stationPickerView.setToStationClickListener {
            listener.pickToStation(stationPickerView.selectedFromStation?.id)
        }
    }

    /**
     * Counts swaps so the reverse button's rotation alternates between 180 and 0 degrees.
     */
    private var reverseCount = 0

    fun swap() {
        val group = itemView as ViewGroup

        // Animates over 300 ms the bounds changes made below by the reverse and the layout-param
        // swap.
        TransitionManager.beginDelayedTransition(group, ChangeBounds().apply {
            setInterpolator(StandardCurve)
            setDuration(300) // ms
        })

        stationPickerView.reverse()

        val reverse = actionReverse.animate()
        // Evaluates as (count * 180) % 360: the first swap gives 180, the second 0, the third 180
        // again.
        reverse.rotation(++reverseCount * 180 % 360f)
        reverse.interpolator = StandardCurve
        reverse.duration = 300 // ms

        // Exchanging the layout params moves each circle marker to the other's position.
        val circlesLayoutParams = circle1.layoutParams
        circle1.layoutParams = circle2.layoutParams
        circle2.layoutParams = circlesLayoutParams
    }

    fun bind(item: StationPickerItem) {
        stationPickerView.run {
            selectedFromStation = item.fromStation
            selectedToStation = item.toStation
            isSuggestingLocation = item.isSuggestingLocation
            val view = fromView.findViewById<View>(R.id.progress)!!
            // The progress view on the from field shows only while a location is being suggested
            // and no from station is set.
            view.visibility = if (item.isSuggestingLocation && item.fromStation == null) View.VISIBLE else View.GONE
        }
    }
}
