package se.sj.android.purchase.travellers

import androidx.annotation.StringRes

import se.sj.android.util.DiffUtilItem

/**
 * Section header in the travellers list, showing a count and a text resource.
 */
data class TravellersSectionHeader(
        val count: Int,
        @StringRes val textRes: Int
) : DiffUtilItem {
    /**
     * Any two headers count as the same item, so the list has at most one header of this type and
     * DiffUtil treats a changed count as a content change.
     */
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is TravellersSectionHeader
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return this == other
    }
}
