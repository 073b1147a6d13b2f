/*
 * Parcelable list item that carries the ticket texts for a preorder warning banner.
 */
package se.sj.android.intravelmode.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.journey.models.SimpleTicketText
import se.sj.android.util.DiffUtilItem

@Parcelize
internal data class PreorderWarningBannerItem(
        val ticketTexts: List<SimpleTicketText>
) : DiffUtilItem, Parcelable {

    /**
     * Any two instances match regardless of ticketTexts, so the list treats them as one item.
     */
    override fun isSameItem(other: DiffUtilItem) = other is PreorderWarningBannerItem
}
