/*
 * Shows a clickable rush-hour header whose label comes from a banner summary or from a default
 * string. The view clips to a rounded outline whose side margins and corner radius depend on the
 * provider's progress, which bind resets to 0. Clicks pass the banner's details to the listener
 * only when bind stored some.
 */
package se.sj.android.purchase2.timetable

import android.graphics.Outline
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.dp2pxSize
import com.melsanor.apputils.recyclerview.Dividable
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.R
import se.sj.android.databinding.ItemPurchaseRushHourHeaderBinding
import se.sj.android.ui.ext.setAccessibilityRoleAsButton

class RushHourHeaderViewHolder(
    parent: ViewGroup,
    private val listener: PurchaseTimetableAdapter.Listener,
) : PurchaseTimetableViewHolder(
    ItemPurchaseRushHourHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
),
    Dividable {

    /**
     * Holds the details between bind and a click; when it is null, clicks do nothing.
     */
    private var details: String? = null

    private val binding = ItemPurchaseRushHourHeaderBinding.bind(itemView)

    // Side margins and corner radius shrink to zero as progress goes to 1
    private val animatableOutlineProvider = object : PurchaseTimetableLayoutManager.AnimatableOutlineProvider() {
        private val radius = itemView.context.resources.dp2pxSize(8f)
        private val sideMargin = itemView.context.resources.dp2pxSize(16f)
        private val topMargin = itemView.context.resources.dp2pxSize(16f)
        private val bottomMargin = itemView.context.resources.dp2pxSize(12f)

        override fun getOutline(view: View, outline: Outline) {
            // Example: at progress 0.5 each side margin is half of 16dp, while the top and bottom
            // margins stay fixed.
            val currentSideMargin = ((1 - progress) * sideMargin).toInt()
            val currentRadius = (1 - progress) * radius
            outline.setRoundRect(
                Rect(
                    currentSideMargin,
                    topMargin,
                    view.width - currentSideMargin,
                    view.height - bottomMargin,
                ),
                currentRadius,
            )
        }
    }

    init {
        itemView.outlineProvider = animatableOutlineProvider
        // Without clipping, the outline would not cut the drawn content.
        itemView.clipToOutline = true

        itemView.setOnClickListener {
            details?.let(listener::onRushHourHeaderClicked)
        }
    }

    fun bind(item: RushHourHeaderItem) {
        if (item.rushHourBanner != null) {
            // Details are set only when a banner exists and are cleared otherwise, so a
            // recycled holder does not keep earlier details.
            details = item.rushHourBanner.details
            // The {FROM} and {TO} placeholders are replaced with the LocalTime text, for example
            // 07:00.
            binding.rushHourLabel.text = item.rushHourBanner.summary
                .replace("{FROM}", item.rushHour.start.toString())
                .replace("{TO}", item.rushHour.end.toString())
        } else {
            details = null
            binding.rushHourLabel.text = itemView.context.getString(
                R.string.timetable_rush_hour_header_label,
                item.rushHour.start.toString(),
                item.rushHour.end.toString(),
            )
        }
        // The description wraps whatever label text was just set, so it must run after both
        // branches.
        binding.rushHourLabel.contentDescription = itemView.context.getString(
            R.string.timetable_rush_hour_header_voice,
            binding.rushHourLabel.text,
        )
        binding.rushHourLabel.setAccessibilityRoleAsButton()
        // Resets a recycled holder's outline to full margins and radius.
        animatableOutlineProvider.progress = 0f
    }

    /**
     * Asks DividerDecoration for a divider above this row.
     */
    override val dividerFlags = DividerDecoration.DIVIDER_TOP
}
