/*
 * Holds the result of a successful cancellation of a disrupted ticket as a Parcelable, so it can
 * be passed in a Bundle or Intent. needManualRefund checks the private rebuy list for the marker
 * constant defined in the companion.
 */
package se.sj.android.ticket.modify.cancel.ticket.success

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.api.objects.RequiredBasicObject

@Parcelize
data class DisruptionCancelTicketSuccessParameter(
    val bookingNumber: String,
    val repayAmount: Double,
    val contactEmail: String,
    val departureStation: RequiredBasicObject,
    val arrivalStation: RequiredBasicObject,
    val mainTravellerName: String,
    val numTravellers: Int,
    private val rebuyInformations: List<String>,
    val isDisrupted: Boolean,
) : Parcelable {
    /**
     * Needs an exact string match; an empty list gives false.
     */
    fun needManualRefund(): Boolean =
        rebuyInformations.contains(DISRUPTION_CANCELLATION_ONLY_MANUAL_REFUND)

    companion object {
        const val DISRUPTION_CANCELLATION_ONLY_MANUAL_REFUND =
            "DISRUPTION_CANCELLATION_ONLY_MANUAL_REFUND"
    }
}
