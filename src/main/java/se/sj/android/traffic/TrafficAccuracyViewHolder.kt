/*
 * Shows one warning row about how reliable the traffic data is. The holder inflates its own
 * binding, and bind picks the row text from the item's accuracy level.
 */
package se.sj.android.traffic

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R
import se.sj.android.databinding.ItemTrafficAccuracyBinding
import se.sj.android.traffic.TrafficAccuracy.GOOD
import se.sj.android.traffic.TrafficAccuracy.NOT_AVAILABLE
import se.sj.android.traffic.TrafficAccuracy.POOR
import se.sj.android.util.CommonErrorUtils

internal class TrafficAccuracyViewHolder(
        val binding: ItemTrafficAccuracyBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(
            parent: ViewGroup,
            inflater: LayoutInflater
    ) : this(ItemTrafficAccuracyBinding.inflate(inflater, parent, false))

    fun bind(item: TrafficAccuracyItem) {
        val textView: TextView = binding.text

        // The when covers all three levels. POOR puts the station name into the format string.
        // GOOD should never reach a warning row, so it is handed to CommonErrorUtils.throwIfDebug,
        // and if that returns, the text is left null.
        textView.text = when (item.accuracy) {
            NOT_AVAILABLE -> textView.context.getString(R.string.traffic_foreignStationAccuracyWarning_text)
            POOR -> textView.resources.getString(R.string.traffic_unreliable_remark, item.stationName)
            GOOD -> {
                CommonErrorUtils.throwIfDebug(IllegalArgumentException("Accuracy not supported ${item.accuracy}"))
                null
            }
        }
    }
}
