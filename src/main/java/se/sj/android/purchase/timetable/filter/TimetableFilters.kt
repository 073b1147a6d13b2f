package se.sj.android.purchase.timetable.filter

import android.os.Parcelable
import java.time.LocalTime
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.shared.Station

/**
 * The timetable filters applied to one search direction. A null value means the filter is unset,
 * so the configured default applies when the filters are edited again (see MutableTimetableFilters).
 */
@Parcelize
data class TimetableFilters(
    val onlyDirectJourneys: Boolean? = null,
    val minTransferTime: String? = null,
    val shouldSendTravelMethodFilters: Boolean = false,
    val sjHighSpeed: Boolean? = null,
    val sjRegional: Boolean? = null,
    val sjIntercity: Boolean? = null,
    val otherOperators: Boolean? = null,
    val localTraffic: Boolean? = null,
    val sjNightTrains: Boolean? = null,
    val expressBusses: Boolean? = null,
    val viaStation: Station? = null,
    val departureTime: LocalTime? = null,
    val arrivalTime: LocalTime? = null,
) : Parcelable
