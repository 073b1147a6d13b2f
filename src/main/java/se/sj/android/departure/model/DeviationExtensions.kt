/*
 * Maps a journey-search unavailability code to a Deviation; JvmName fixes the generated Java class
 * name as DeviationKt.
 */
@file:JvmName("DeviationKt")

package se.sj.android.departure.model

import se.sj.android.fagus.model.journey_search.UnavailableReason

/**
 * Two cancellation codes give Canceled and six sales-halting codes give SoldOut; any other value,
 * including a differently cased code, gives null because matching is exact.
 */
val UnavailableReason.deviation: Deviation?
    get() = when (code) {
        "CANCELLED" -> Deviation.Canceled
        "POTENTIAL_CANCEL" -> Deviation.Canceled

        "SALES_STOP" -> Deviation.SoldOut
        "NOT_RELEASED" -> Deviation.SoldOut
        "NOT_CONFIRMED" -> Deviation.SoldOut
        "POTENTIAL_MAINT" -> Deviation.SoldOut
        "TEMP_SALES_STOP" -> Deviation.SoldOut
        "DISTURBANCE" -> Deviation.SoldOut

        else -> null
    }
