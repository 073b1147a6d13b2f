/*
 * Compound view with a from-station field and a to-station field. Inflating the layout in init
 * binds the labels and click areas. A click on either area goes to the listener set through
 * setOnStationClickedListener as FROM or TO, and nothing happens while no listener is set. Callers
 * push state in: station names, whether each field is valid (which recolors its label), and a
 * consumer category that swaps the to-field icon and hint.
 */
package se.sj.android.ui.compounds

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import se.sj.android.R
import se.sj.android.models.SimpleKeyValue
import se.sj.android.ui.compounds.StationType.FROM
import se.sj.android.ui.compounds.StationType.TO
import se.sj.android.util.colorError
import se.sj.android.util.colorOnSurface

class StationSelectorCompoundView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnStationClickedListener {
        fun onStationClicked(stationType: StationType)
    }

    private lateinit var fromLabel: TextView
    private lateinit var fromStationArea: View
    private lateinit var toLabel: TextView
    private lateinit var toStationArea: View
    private lateinit var toImage: ImageView
    private lateinit var toHintLabel: TextView
    private var listener: OnStationClickedListener? = null

    init {
        inflate(context, R.layout.compund_select_stations, this).apply {
            // Each lookup ends in !!, so construction fails at once if the layout lacks any of
            // these ids.
            fromLabel = findViewById<TextView>(R.id.from_label)!!
            fromStationArea = findViewById<View>(R.id.fromStationArea)!!
            toLabel = findViewById<TextView>(R.id.to_label)!!
            toStationArea = findViewById<View>(R.id.toStationArea)!!
            toImage = findViewById<ImageView>(R.id.to_image)!!
            toHintLabel = findViewById<TextView>(R.id.to_hint_label)!!
        }
        fromStationArea.setOnClickListener {
            listener?.onStationClicked(FROM)
        }
        toStationArea.setOnClickListener {
            listener?.onStationClicked(TO)
        }
    }

    fun setFromStation(stationName: String?) {
        updateLabel(fromLabel, stationName)
    }

    fun setFromStationValid(valid: Boolean) {
        setStationFieldValid(FROM, valid)
    }

    fun setToStation(stationName: String?) {
        updateLabel(toLabel, stationName)
    }

    fun setConsumerCategory(value: SimpleKeyValue?) {
        val id = value?.id

        // Only the id "ST" selects the student icon and hint; a null value or any other id falls
        // back to the briefcase icon and the general hint.
        if (id == "ST") {
            toImage.setImageResource(R.drawable.ic_backpack)
            toHintLabel.setText(R.string.wizard_to_station_hint_student)
        } else {
            toImage.setImageResource(R.drawable.ic_briefcase)
            toHintLabel.setText(R.string.wizard_to_station_hint)
        }
    }

    fun setToStationValid(valid: Boolean) {
        setStationFieldValid(TO, valid)
    }

    private fun setStationFieldValid(stationType: StationType, valid: Boolean) {
        when (stationType) {
            FROM -> {
                val context = fromLabel.context
                // Valid fields use the theme's on-surface color and invalid ones the error color;
                // the color stays until the next call.
                fromLabel.setTextColor(if (valid) context.colorOnSurface else context.colorError)
            }
            TO -> {
                val context = fromLabel.context
                toLabel.setTextColor(if (valid) context.colorOnSurface else context.colorError)
            }
        }
    }

    fun setOnStationClickedListener(clickListener: OnStationClickedListener?) {
        listener = clickListener
    }

    private fun updateLabel(label: TextView, stationName: String?) {
        // A null name shows the empty-station placeholder text instead of keeping the previous
        // name.
        if (stationName != null) {
            label.text = stationName
        } else {
            label.setText(R.string.wizard_station_empty_label)
        }
    }
}
