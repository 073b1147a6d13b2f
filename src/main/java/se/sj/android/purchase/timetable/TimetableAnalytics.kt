/*
 * Builds analytics data for the timetable filter screen: its screen name and a Bundle of
 * parameters for the apply-filter event. Each filter that is null is reported as "unavailable";
 * otherwise its current value becomes a string, with transfer-time option names converted to
 * minutes and times formatted as hours and minutes.
 */
package se.sj.android.purchase.timetable

import android.os.Bundle
import androidx.core.os.bundleOf
import java.time.format.DateTimeFormatter
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.purchase.common.analytics.PurchaseAnalytics
import se.sj.android.purchase.common.analytics.firebaseName
import se.sj.android.purchase.timetable.filter.MutableTimetableFilters

// Maps a minimum transfer time option name to its number of minutes.
private fun String.asMinutes(): String? = when(this) {
    "TEN_MINUTES" -> "10"
    "TWENTY_MINUTES" -> "20"
    "THIRTY_MINUTES" -> "30"
    "FORTY_MINUTES" -> "40"
    "FIFTY_MINUTES" -> "50"
    "SIXTY_MINUTES" -> "60"
    else -> null
}

/**
 * A PurchaseAnalytics gets its flow's firebaseName plus an underscore as a prefix, so a name X
 * gives X_timetable_filter; any other Analytics gives plain timetable_filter.
 */
val Analytics.filterScreenName: String get() {
    val prefix = (this as? PurchaseAnalytics)?.let { "${it.analyticsFlow.firebaseName}_" } ?: ""
    return "${prefix}timetable_filter"
}

fun MutableTimetableFilters.asApplyFilterEventParams(): Bundle {

    // The 24-hour pattern means a departure at 7:05 pm is logged as 19:05.
    val formatter = DateTimeFormatter.ofPattern("HH:mm")
    // For most keys, a filter that is present but holds a null value maps to null rather than to
    // unavailable.
    return bundleOf(
        "only_direct_journeys" to (onlyDirectJourneys?.value?.toString() ?: "unavailable"),
        "min_transfer_time" to (minTransferTime.let { if (it != null) it.value?.asMinutes().toString() else "unavailable" }),
        "operator_sjHighSpeed" to (sjHighSpeed?.value?.toString() ?: "unavailable"),
        "operator_sjRegional" to (sjRegional?.value?.toString() ?: "unavailable"),
        "operator_sjIntercity" to (sjIntercity?.value?.toString() ?: "unavailable"),
        "operator_otherOperators" to (otherOperators?.value?.toString() ?: "unavailable"),
        "operator_sjNightTrains" to (sjNightTrains?.value?.toString() ?: "unavailable"),
        "operator_expressBusses" to (otherOperators?.value?.toString() ?: "unavailable"),
        "operator_localTraffic" to (localTraffic?.value?.toString() ?: "unavailable"),
        "via_station" to (viaStation.let { if (it != null) it.value?.name else "unavailable" }),
        "departure_time" to (departureTime.let { if (it != null) it.value?.format(formatter) else "unavailable" }),
        "arrival_time" to (arrivalTime.let { if (it != null) it.value?.format(formatter) else "unavailable" })
        )
}
