/*
 * Shows a card where the user picks a from and a to station, bound to a CTMModel shared across the
 * activity. onCreate must fetch the model before onViewCreated observes its fromToStation pair and
 * wires the reverse button. A click on reverse logs an analytics event and asks the model to
 * reverse, and the swapped pair the model then emits drives the on-screen swap. Any other pair is
 * written straight into the picker.
 */
package se.sj.android.ctm.commute.fragment

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.transition.TransitionManager
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.shape.MaterialShapeDrawable
import se.sj.android.R
import se.sj.android.analytics
import se.sj.android.analytics.CTMAnalytics
import se.sj.android.analytics.CTMEvent
import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.purchase.LocationPickerView

class StationPickerCardFragment : AbstractCTMDetailFragment() {
    private val stationPickerView by findView<LocationPickerView>(R.id.station_picker_view)
    private val stationCircle1 by findView<View>(R.id.station_picker_circle1)
    private val stationCircle2 by findView<View>(R.id.station_picker_circle2)
    private val actionReverse by findView<View>(R.id.action_reverse)
    private lateinit var model: CTMModel
    /**
     * Counts animated swaps so that each swap adds half a turn to the reverse icon's rotation.
     */
    private var reverseCount: Int = 0
    private val cardView by findView<CardView>(R.id.station_picker_card)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so that every fragment in it shares one model; later lifecycle
        // methods depend on this being set.
        model = CTMModel.getModelByActivityScope(requireActivity())
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_station_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the fragment as lifecycle owner, and null pairs are ignored.
        model.fromToStation.observe(this) { pair ->
            if (pair != null) {
                onStationsUpdated(pair.first, pair.second)
            }
        }

        actionReverse.setOnClickListener {
            val context = requireContext()
            CTMAnalytics.logEvent(
                analytics = context.analytics,
                event = CTMEvent.DIRECTION_CHANGE,
            )
            // The picker is not changed here; the view updates only when the model emits the
            // reversed pair.
            model.reverseCommute()
        }

        setStationCircleBackground(stationCircle1)
        setStationCircleBackground(stationCircle2)
        // Clickability is read from the model once, when the view is created.
        setToFromStationsClickable(model.isToFromButtonClickable)
    }

    fun setStationCircleBackground(stationCircle: View) {
        // Layers an elevation-overlay shape drawable beneath the transparent circle drawable.
        val context = stationCircle.context
        val transparentCircle =
                context.getDrawable(R.drawable.purchase2_station_picker_circle_transparent)
        val shapeDrawable: MaterialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(
                context, context.resources.dp2px(8f)
        )
        // Both circles take their corner size from stationCircle1's height, whichever view is
        // passed in.
        shapeDrawable.setCornerSize(stationCircle1.layoutParams.height.toFloat())
        stationCircle.background =
                LayerDrawable(arrayOf(shapeDrawable, transparentCircle))
    }

    fun setToFromStationsClickable(isClickable: Boolean) {
        stationPickerView.setFromClickable(isClickable)
        stationPickerView.setToClickable(isClickable)
    }

    private fun onStationsUpdated(fromStation: Station?, toStation: Station?) {
        val pickerFrom = stationPickerView.selectedFromStation
        // The pair counts as a swap when it is the picker's pair reversed. For example, if the
        // picker shows A→B and the model emits (B, A), both ids match. If the picker's stations
        // and the emitted ones are all null, null equals null and this branch also runs.
        if (pickerFrom?.id == toStation?.sjApiId() && stationPickerView.selectedToStation?.id == fromStation?.sjApiId()) {
            // Must be called before the layout-param swap below so that the circles' move is
            // animated.
            TransitionManager.beginDelayedTransition(view as ViewGroup)
            // Swap the displayed stations
            stationPickerView.reverse()
            // Increment our counter and update with an additional half turn from last rotation
            actionReverse.animate().apply {
                // Precedence gives (count*180) % 360: count 1 gives 180, 2 gives 0 and 3 gives
                // 180, so the icon flips between two positions.
                rotation(++reverseCount * 180 % 360f)
                interpolator = StandardCurve
                duration = 300
            }
            // Swap the circles' layout params.
            val lp = stationCircle1.layoutParams
            // Swapping layout params moves each circle into the other's place in the layout.
            stationCircle1.layoutParams = stationCircle2.layoutParams
            stationCircle2.layoutParams = lp
        } else {
            // Covers a first load or any change other than a plain swap.
            stationPickerView.selectedFromStation = fromStation?.asBasicObject()
            stationPickerView.selectedToStation = toStation?.asBasicObject()
        }
    }

    /**
     * Creates a placeholder station with the given name.
     */
    fun createDummyStation(name: String): Station {
        // The id is the name with "id" in front, so "Umeå" gives "idUmeå". The coordinates are 0,0
        // and the country code is "SE".
        return Station.create(
                "id${name}",
                name,
                "",
                "",
                "SE",
                "",
                emptyList(),
                true,
                1,
                LatLng(0.0, 0.0),
                null,
                null,
        )
    }
}
