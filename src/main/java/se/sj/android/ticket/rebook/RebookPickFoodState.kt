/*
 * Declares the state for picking food during a rebook, together with the parameters for that step
 * as a parcelable data class.
 */
package se.sj.android.ticket.rebook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SearchJourneyDirection

interface RebookPickFoodState {

    val direction: SearchJourneyDirection

    var booking: Booking

    var pickFoodParameters: RebookPickFoodParameters

    val passengers: List<Passenger>

    val hasDisruption: Boolean

    /**
     * Every field has a default, so an empty instance can exist before any selection is made.
     * Parcelize lets instances be stored in a Bundle.
     */
    @Parcelize
    data class RebookPickFoodParameters(
        val addonSearchId: String = "",
        val passengerIds: List<String> = emptyList(),
        val serviceIdentifier: String = "",
        val addonType: AddonType? = null,
    ) : Parcelable
}
