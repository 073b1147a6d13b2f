/*
 * Holds the editable timetable filter values as Compose state, with one state holder per filter,
 * seeded from the filters already applied and from a TimetableFilterConfig. The secondary
 * constructor picks each starting value. The two read-only properties compare the current values
 * against the config defaults on every read, so edits made through the states show up the next
 * time they are read. The via-station holder is null when the config disables that filter.
 */
package se.sj.android.purchase.timetable.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.time.LocalTime
import se.sj.android.fagus.model.shared.Station
import se.sj.android.purchase.config.model.TimetableFilterConfig

/**
 * Without config-driven seeding, direct journeys start off, every travel-method flag starts on,
 * and transfer time, via station and both times start unset.
 */
data class MutableTimetableFilters(
    val onlyDirectJourneys: MutableState<Boolean?>? = mutableStateOf(false),
    val minTransferTime: MutableState<String?>? = mutableStateOf(null),
    val sjHighSpeed: MutableState<Boolean?>? = mutableStateOf(true),
    val sjRegional: MutableState<Boolean?>? = mutableStateOf(true),
    val sjIntercity: MutableState<Boolean?>? = mutableStateOf(true),
    val otherOperators: MutableState<Boolean?>? = mutableStateOf(true),
    val localTraffic: MutableState<Boolean?>? = mutableStateOf(true),
    val sjNightTrains: MutableState<Boolean?>? = mutableStateOf(true),
    val expressBusses: MutableState<Boolean?>? = mutableStateOf(true),
    val viaStation: MutableState<Station?>? = mutableStateOf(null),
    val departureTime: MutableState<LocalTime?>? = mutableStateOf(null),
    val arrivalTime: MutableState<LocalTime?>? = mutableStateOf(null),
    val config: TimetableFilterConfig,
) {

    /**
     * Each starting value is resolved in order: the applied filter first, then the value `it`
     * passed in by asMutableState, then a fixed literal for the boolean flags.
     */
    constructor(appliedFilters: TimetableFilters?, config: TimetableFilterConfig) : this(
        onlyDirectJourneys = config.onlyDirectJourneys.asMutableState {
            // Example: with no applied filters and a null `it`, direct journeys starts as false.
            appliedFilters?.onlyDirectJourneys ?: it ?: false
        },
        minTransferTime = config.minTransferTime.asMutableState {
            // There is no literal fallback here, so the transfer time can start as null, as can
            // the departure and arrival times below.
            appliedFilters?.minTransferTime ?: it
        },
        sjHighSpeed = config.sjHighSpeed.asMutableState {
            appliedFilters?.sjHighSpeed ?: it ?: true
        },
        sjRegional = config.sjRegional.asMutableState {
            appliedFilters?.sjRegional ?: it ?: true
        },
        sjIntercity = config.sjIntercity.asMutableState {
            appliedFilters?.sjIntercity ?: it ?: true
        },
        otherOperators = config.otherOperators.asMutableState {
            appliedFilters?.otherOperators ?: it ?: true
        },
        localTraffic = config.localTraffic.asMutableState {
            appliedFilters?.localTraffic ?: it ?: true
        },
        sjNightTrains = config.sjNightTrains.asMutableState {
            appliedFilters?.sjNightTrains ?: it ?: true
        },
        expressBusses = config.expressBusses.asMutableState {
            appliedFilters?.expressBusses ?: it ?: true
        },
        viaStation =
            if (config.viaStationFilter.enabled) mutableStateOf(appliedFilters?.viaStation) else null,
        departureTime = config.departureTime.asMutableState {
            appliedFilters?.departureTime ?: it
        },
        arrivalTime = config.arrivalTime.asMutableState {
            appliedFilters?.arrivalTime ?: it
        },
        config = config,
    )

    /**
     * Counts the filters whose value differs from the config default, plus each via station or
     * time that is set.
     */
    val numberOfAppliedFilters: Int
        get() {
            // Direct journeys and minimum transfer time together count as a single filter
            var count = if (
                onlyDirectJourneys?.value != config.onlyDirectJourneys.default ||
                minTransferTime?.value != config.minTransferTime.default
            ) 1 else 0
            // Each travel-method flag counts once when it differs from its default. For example,
            // sjRegional false against a default of true, plus a set departure time, gives 2.
            if (sjHighSpeed?.value != config.sjHighSpeed.default) count++
            if (sjRegional?.value != config.sjRegional.default) count++
            if (sjIntercity?.value != config.sjIntercity.default) count++
            if (otherOperators?.value != config.otherOperators.default) count++
            if (localTraffic?.value != config.localTraffic.default) count++
            if (sjNightTrains?.value != config.sjNightTrains.default) count++
            if (expressBusses?.value != config.expressBusses.default) count++
            if (viaStation?.value != null) count++
            if (departureTime?.value != null) count++
            if (arrivalTime?.value != null) count++
            return count
        }

    /**
     * True only when at least one of the seven travel-method flags differs from its default.
     * Direct journeys, transfer time, via station and the times never affect it.
     */
    val shouldSendTravelMethodFilters: Boolean
        get() = sjHighSpeed?.value != config.sjHighSpeed.default ||
            sjRegional?.value != config.sjRegional.default ||
            sjIntercity?.value != config.sjIntercity.default ||
            otherOperators?.value != config.otherOperators.default ||
            localTraffic?.value != config.localTraffic.default ||
            sjNightTrains?.value != config.sjNightTrains.default ||
            expressBusses?.value != config.expressBusses.default
}
