/*
 * A picker row for a train: bind formats the train number into a localized label and uses that
 * string as both the text and the content description.
 */
package se.sj.android.stationpicker

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickStationTrainBinding

internal class TrainViewHolder(parent: ViewGroup) : PickStationViewHolder(parent.inflate(R.layout.item_pick_station_train)) {
    private val binding = ItemPickStationTrainBinding.bind(itemView)

    fun bind(item: TrainItem) {
        binding.train.apply {
            val label = context.getString(R.string.general_trainWithNumber_label, item.trainNumber)
            text = label
            contentDescription = label
        }
    }
}
