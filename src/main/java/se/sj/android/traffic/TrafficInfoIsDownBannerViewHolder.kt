/*
 * Shows a traffic-info-is-down banner in a list row, filling title and message from the banner.
 * The row reports its banner to the supplied callback, and the action view is shown, only when the
 * banner has details.
 */
package se.sj.android.traffic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.databinding.ItemTrafficInfoIsDownWithPaddingBinding
import se.sj.android.informationbanner.InformationBanner

class TrafficInfoIsDownBannerViewHolder(
    private val binding: ItemTrafficInfoIsDownWithPaddingBinding,
    private val onClickListener: (InformationBanner) -> Unit
) : ViewHolder(binding.root) {

    /**
     * Inflates the row layout into the parent without attaching it, leaving attachment to the
     * list.
     */
    constructor(
        parent: ViewGroup,
        inflater: LayoutInflater,
        onClickListener: (InformationBanner) -> Unit
    ) : this(
        binding = ItemTrafficInfoIsDownWithPaddingBinding.inflate(inflater, parent, false),
        onClickListener = onClickListener
    )

    fun bind(item: TrafficInfoIsDownBannerItem) {
        with(binding) {
            title.setText(item.banner.title)

            message.setText(item.banner.message)

            action.isVisible = item.banner.details != null
            // A listener set by an earlier bind is cleared when details is null, so a reused
            // holder keeps no old click target.
            if (item.banner.details != null) {
                banner.setOnClickListener { onClickListener(item.banner) }
            } else {
                banner.setOnClickListener(null)
                // Setting a click listener marks the view clickable, and clearing the listener
                // does not undo that, so clickability is reset here.
                banner.isClickable = false
            }
        }
    }
}
