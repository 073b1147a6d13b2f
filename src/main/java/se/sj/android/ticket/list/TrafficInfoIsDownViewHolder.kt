/*
 * Renders a traffic-information banner row in a list. bind copies the banner's title and message
 * into the inflated layout. It shows the action and makes the row tappable, passing the banner to
 * the supplied callback, only when the banner has details.
 */
package se.sj.android.ticket.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.databinding.ItemTrafficInfoIsDownWithPaddingBinding
import se.sj.android.purchase2.informationbanner.InformationBanner

internal class TrafficInfoIsDownViewHolder(private val binding: ItemTrafficInfoIsDownWithPaddingBinding, private val clickListener: (InformationBanner) -> Unit) : ViewHolder(binding.root) {

    constructor(inflater: LayoutInflater, parent: ViewGroup, clickListener: (InformationBanner) -> Unit) : this(
            binding = ItemTrafficInfoIsDownWithPaddingBinding.inflate(inflater, parent, false),
            clickListener = clickListener
    )

    fun bind(item: TrafficInfoIsDownBannerItem) {
        binding.title.text = item.banner.title
        binding.message.text = item.banner.message
        binding.action.visibility = if (item.banner.details == null) View.GONE else View.VISIBLE

        if (item.banner.details != null) {
            binding.banner.setOnClickListener {
                clickListener(item.banner)
            }
        } else {
            // Holders are recycled, so the handler from an earlier banner with details must be
            // cleared. setOnClickListener marks the view clickable even when given null, so
            // clickable is reset afterwards.
            binding.banner.setOnClickListener(null)
            binding.banner.isClickable = false
        }
    }
}
