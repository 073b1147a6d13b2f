/*
 * Summary row holding one banner; any two instances count as the same item.
 */
package se.sj.android.purchase2.bookingsummary

import se.sj.android.informationbanner.InformationBanner

internal data class SecondClassCalmBannerItem(
    val banner: InformationBanner
) : Item() {
    override fun isSameItem(other: Item): Boolean = other is SecondClassCalmBannerItem
}
