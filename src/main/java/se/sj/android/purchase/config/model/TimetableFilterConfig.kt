/*
 * Groups twelve timetable search filters, each a FilterConfig holding an enabled flag and an
 * initial value, and supplies a preset in the companion object. Toggles use Boolean values, while
 * minTransferTime and viaStationFilter use nullable String and the two time filters use nullable
 * LocalTime.
 */
package se.sj.android.purchase.config.model

import java.time.LocalTime

/**
 * As a data class, copy can change one filter and keep the others, and equality compares all
 * twelve fields.
 */
data class TimetableFilterConfig(
    val onlyDirectJourneys: FilterConfig<Boolean>,
    val minTransferTime: FilterConfig<String?>,
    val sjHighSpeed: FilterConfig<Boolean>,
    val sjRegional: FilterConfig<Boolean>,
    val sjIntercity: FilterConfig<Boolean>,
    val otherOperators: FilterConfig<Boolean>,
    val localTraffic: FilterConfig<Boolean>,
    val sjNightTrains: FilterConfig<Boolean>,
    val expressBusses: FilterConfig<Boolean>,
    val viaStationFilter: FilterConfig<String?>,
    val departureTime: FilterConfig<LocalTime?>,
    val arrivalTime: FilterConfig<LocalTime?>,
) {
    companion object {
        /**
         * Every filter here is enabled: the seven operator and train-type toggles default to true,
         * onlyDirectJourneys to false, and the four nullable filters to null.
         */
        val Default: TimetableFilterConfig =
                TimetableFilterConfig(
                        onlyDirectJourneys = FilterConfig(enabled = true, default = false),
                        minTransferTime = FilterConfig(enabled = true, default = null),
                        sjHighSpeed = FilterConfig(enabled = true, default = true),
                        sjRegional = FilterConfig(enabled = true, default = true),
                        sjIntercity = FilterConfig(enabled = true, default = true),
                        otherOperators = FilterConfig(enabled = true, default = true),
                        localTraffic = FilterConfig(enabled = true, default = true),
                        sjNightTrains = FilterConfig(enabled = true, default = true),
                        expressBusses = FilterConfig(enabled = true, default = true),
                        viaStationFilter = FilterConfig(enabled = true, default = null),
                        departureTime = FilterConfig(enabled = true, default = null),
                        arrivalTime = FilterConfig(enabled = true, default = null),
                )
    }
}
