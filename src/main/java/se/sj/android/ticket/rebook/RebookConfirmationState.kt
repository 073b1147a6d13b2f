/*
 * Declares the read-only values a rebook confirmation needs: the checkout error and refunds, both
 * nullable, plus passengers, direction and the disruption flag.
 */
package se.sj.android.ticket.rebook

import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.shared.SearchJourneyDirection

interface RebookConfirmationState {

    val checkoutErrorResult: CheckoutErrorResult?

    val checkoutRefunds: CheckoutRefunds?

    val passengerIds: List<String>

    val direction: SearchJourneyDirection

    val hasDisruption: Boolean
}
