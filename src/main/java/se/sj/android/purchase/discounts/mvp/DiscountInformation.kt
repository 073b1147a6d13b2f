/*
 * Builds the notices to show for a discount service. The only notice built is a station fee
 * notice, added when the given station id appears both among the route locations and on an
 * OPTIONAL option.
 */
package se.sj.android.purchase.discounts.mvp

import se.sj.android.api.objects.SJAPIDiscountService

sealed class DiscountInformation() {
    companion object {
        fun from(discountService: SJAPIDiscountService): List<DiscountInformation> =
                mutableListOf<DiscountInformation>().apply {
                    addStationFeeInformation(discountService, this, "00556:074")
                }

        private fun addStationFeeInformation(
                service: SJAPIDiscountService,
                informationList: MutableList<DiscountInformation>,
                stationId: String
        ) {
            service.routeLocations.firstOrNull { it.location.id == stationId }?.let { airport ->
                service.options.forEach { option ->
                    if (option.type == "OPTIONAL" && option.location?.id == stationId) {
                        // The notice takes the name from the route location, not from the option.
                        informationList.add(StationFeeInformation(airport.location.name))
                        // Returns at the first matching option, so at most one station fee notice
                        // is added even when several options match.
                        return
                    }
                }
            }
        }
    }
}
