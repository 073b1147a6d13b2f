/*
 * Wraps an information banner as a diffable list item; any two instances count as the same item.
 */
package se.sj.android.intravelmode.models

import se.sj.android.informationbanner.InformationBanner
import se.sj.android.util.DiffUtilItem

data class SecondClassCalmInfoBannerItem(
    val banner: InformationBanner
) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem) = other is SecondClassCalmInfoBannerItem
}
