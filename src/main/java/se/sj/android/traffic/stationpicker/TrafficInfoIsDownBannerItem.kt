/*
 * Picker row holding an outage banner. Any two such rows count as the same item.
 */
package se.sj.android.traffic.stationpicker

import se.sj.android.informationbanner.InformationBanner

data class TrafficInfoIsDownBannerItem(val banner: InformationBanner) : TrafficStationPickerItem() {
    override fun isSameItem(other: TrafficStationPickerItem): Boolean {
        return other is TrafficInfoIsDownBannerItem
    }
}
