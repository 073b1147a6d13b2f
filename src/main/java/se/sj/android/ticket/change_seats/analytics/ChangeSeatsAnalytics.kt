/*
 * Logs change-seat analytics events through the shared Analytics base. That base is given the
 * Adobe and Firebase loggers and the application-wide coroutine scope.
 */
package se.sj.android.ticket.change_seats.analytics

import androidx.core.os.bundleOf
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.fagus.analytics.logging.firebase.FagusFirebaseAnalytics
import se.sj.android.fagus.common.di.ApplicationCoroutineScope
import se.sj.android.purchase.pick_seat.PickSeatMethod

class ChangeSeatsAnalytics(
    private val adobeAnalytics: AdobeAnalytics,
    private val firebaseAnalytics: FagusFirebaseAnalytics,
    @ApplicationCoroutineScope private val coroutineScope: CoroutineScope,
) : Analytics(
    adobeAnalytics = adobeAnalytics,
    firebaseAnalytics = firebaseAnalytics,
    coroutineScope = coroutineScope,
) {
    fun logChangeSeatSuccess(pickSeatMethod: PickSeatMethod) {
        // The event records how the seat was chosen, for example SeatMap is logged as
        // select_method = seatmap.
        logEvent("tickets_change_seat_success", bundleOf("select_method" to pickSeatMethod.formatForAnalytics()))
    }
}
