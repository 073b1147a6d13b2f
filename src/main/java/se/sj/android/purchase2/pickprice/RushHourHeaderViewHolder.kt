/*
 * Header row that opens a card and shows the rush-hour time span. bind builds the label from the
 * banner summary with {FROM} and {TO} filled in, or from a string resource when there is no
 * banner, and stores the banner's details. The click listener set once in init reads those
 * details, so a click before any bind, or on a row without a banner, does nothing.
 */
package se.sj.android.purchase2.pickprice

import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickpriceRushHourHeaderBinding
import se.sj.android.ui.ext.setAccessibilityRoleAsButton

class RushHourHeaderViewHolder(
    parent: ViewGroup,
    listener: PickJourneyPriceAdapter.Listener,
) : PickJourneyPriceViewHolder(
    itemView = parent.inflate(R.layout.item_pickprice_rush_hour_header),
), CardPartViewHolder {

    private val binding = ItemPickpriceRushHourHeaderBinding.bind(itemView)

    /**
     * Set from the banner on each bind, and null when the row has no banner.
     */
    private var details: String? = null

    override val isCardTop = true

    init {
        itemView.run {
            // Clips the row to its background outline so its content follows the background's
            // shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            invalidateOutline()
            setOnClickListener { details?.let(listener::onRushHourHeaderClicked) }
        }
    }

    fun bind(item: RushHourHeaderItem) {
        val banner = item.rushHourBanner
        if (banner != null) {
            details = banner.details
            binding.rushHourLabel.text = banner.summary
                .replace("{FROM}", "${item.rushHour.start}")
                .replace("{TO}", "${item.rushHour.end}")
        } else {
            details = null
            val rushHour = item.rushHour
            binding.rushHourLabel.text = itemView.context.getString(
                R.string.timetable_rush_hour_header_label,
                "${rushHour.start}",
                "${rushHour.end}",
            )
        }

        // Built after the label is set, so the spoken text includes the final label.
        binding.rushHourLabel.contentDescription = itemView.context.getString(
            R.string.timetable_rush_hour_header_voice,
            binding.rushHourLabel.text,
        )

        binding.rushHourLabel.setAccessibilityRoleAsButton()
    }
}
