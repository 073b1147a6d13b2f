/*
 * Top-level booking helpers exposed to Java as BookingUtils. They give a string resource per
 * journey type, a travel id built from a date and transport ids, and an analytics label for each
 * booking mode.
 */
@file:JvmName("BookingUtils")

package se.sj.android.purchase.journey.book

import androidx.annotation.StringRes
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.SJAPIServiceGroup

@StringRes
fun SJAPIServiceGroup.Journey.Type.titleRes() = when (this) {
    SJAPIServiceGroup.Journey.Type.JOURNEY_INBOUND -> R.string.purchase_inbound_label
    SJAPIServiceGroup.Journey.Type.JOURNEY_OUTBOUND -> R.string.purchase_outbound_label
    SJAPIServiceGroup.Journey.Type.JOURNEY_ONE_WAY -> R.string.purchase_one_way_label
}

fun constructTravelId(date: LocalDate, transportIds: List<String?>): String {
    // LocalDate.toString gives the yyyy-MM-dd form, so a date D with ids ["123", null] yields
    // "D-123-null". An empty list leaves a trailing dash, "D-".
    return date.toString() + "-" + transportIds.joinToString("-")
}

fun convertBookingModeToPaymentPartOfFlow(bookingMode: SJAnalytics.BookingMode): String {
    return when (bookingMode) {
        // Both purchase modes share one label.
        SJAnalytics.BookingMode.PurchaseJourney,
        SJAnalytics.BookingMode.PurchaseMultiride -> {
            "PURCHASE"
        }
        SJAnalytics.BookingMode.CancelJourney -> {
            "CANCEL"
        }
        SJAnalytics.BookingMode.RebookJourney -> {
            "REBOOK"
        }
        SJAnalytics.BookingMode.ChangeDeparture -> {
            "CHANGE_DEPARTURE"
        }
        SJAnalytics.BookingMode.DisruptionRebookJourney -> {
            "DISRUPTION_REBOOK"
        }
        SJAnalytics.BookingMode.DisruptionCancelJourney -> {
            "DISRUPTION_CANCEL"
        }
        else -> {
            "UNKNOWN"
        }
    }
}
