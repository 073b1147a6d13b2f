/*
 * Wraps an information banner as a list item; any two such items count as the same item, whatever
 * banner they hold.
 */
package se.sj.android.traffic

import se.sj.android.informationbanner.InformationBanner
import se.sj.android.util.DiffUtilItem

data class TrafficInfoIsDownBannerItem(
    val banner: InformationBanner
) : DiffUtilItem {
    override fun isSameItem(other: DiffUtilItem): Boolean =
        other is TrafficInfoIsDownBannerItem
}
