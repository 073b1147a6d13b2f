/*
 * Banner list row; isSameItem treats any two banner rows as the same item, whatever banner each
 * holds.
 */
package se.sj.android.ticket.list

import se.sj.android.purchase2.informationbanner.InformationBanner
import se.sj.android.util.DiffUtilItem

data class TrafficInfoIsDownBannerItem(
    val banner: InformationBanner
) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is TrafficInfoIsDownBannerItem
    }
}
