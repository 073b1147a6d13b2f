/*
 * Wraps the arrival results as a diffed list item and adds an allSj flag.
 */
package se.sj.android.intravelmode.models

import se.sj.android.util.DiffUtilItem

data class ArrivalInfoItem(
        val wasVerylate: Boolean,
        val loyaltyPointsEarned: Int?,
        val emissionsInfo: EmissionsInfo?,
        val allSj: Boolean) : DiffUtilItem {

    /**
     * Any two instances count as the same item, whatever their fields hold.
     */
    override fun isSameItem(other: DiffUtilItem) = other is ArrivalInfoItem
}
