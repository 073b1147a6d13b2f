/*
 * List row holder that shows the prompt to load the next day's traffic for a date.
 */
package se.sj.android.traffic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R
import se.sj.android.databinding.ItemTrafficJumptonextdayBinding

class JumpToNextDayViewHolder(
    private val binding: ItemTrafficJumptonextdayBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    constructor(parent: ViewGroup, inflater: LayoutInflater) : this(
        ItemTrafficJumptonextdayBinding.inflate(inflater, parent, false)
    )

    fun bind(item: JumpToDateItem) {
        // The item's date is formatted into the traffic_loadNextDay_label string resource.
        binding.text.text = binding.text.context.getString(R.string.traffic_loadNextDay_label, item.date)
    }
}
