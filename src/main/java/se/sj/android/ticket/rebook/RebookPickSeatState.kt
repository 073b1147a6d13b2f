/*
 * Declares the state for picking a seat during a rebook, with its parameters.
 */
package se.sj.android.ticket.rebook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.SearchJourneyDirection

interface RebookPickSeatState {

    val direction: SearchJourneyDirection

    var booking: Booking

    var pickSeatParameters: RebookPickSeatParameters

    val hasDisruption: Boolean

    /**
     * Both fields default to empty strings, so an instance exists before a seat is chosen.
     * Parcelize makes it storable in a Bundle.
     */
    @Parcelize
    data class RebookPickSeatParameters(
        val serviceIdentifier: String = "",
        val seatTokenId: String = "",
    ) : Parcelable
}
