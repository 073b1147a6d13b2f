/*
 * Shows the outage banner with its title and message. Only when the banner has details does it
 * show the action and make the banner pass itself to the click listener.
 */
package se.sj.android.traffic.stationpicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import se.sj.android.databinding.ItemTrafficInfoIsDownBinding
import se.sj.android.informationbanner.InformationBanner

internal class TrafficInfoIsDownViewHolder(
    private val binding: ItemTrafficInfoIsDownBinding,
    private val clickListener: (InformationBanner) -> Unit,
) : TrafficStationPickerViewHolder(binding.root) {
    /**
     * Inflates without attaching to the parent, leaving that to the caller.
     */
    constructor(inflater: LayoutInflater, parent: ViewGroup, clickListener: (InformationBanner) -> Unit) : this(
        ItemTrafficInfoIsDownBinding.inflate(inflater, parent, false), clickListener)

    fun bind(item: TrafficInfoIsDownBannerItem) {
        with(binding) {
            title.text = item.banner.title
            message.text = item.banner.message
            action.isGone = item.banner.details == null

            if (item.banner.details != null) {
                banner.setOnClickListener {
                    clickListener(item.banner)
                }
            }
        }
    }
}
