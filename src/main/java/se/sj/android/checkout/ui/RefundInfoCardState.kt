package se.sj.android.checkout.ui

import se.sj.android.fagus.model.booking.Refund

/**
 * State for the refund info card
 *
 * @param refunds - list of refunds
 * @param hasConsistentFlexibility - whether the refunds share the same flexibility
 * @param customerEmail - the customer's email address
 */
data class RefundInfoCardState(
    val refunds: List<Refund>,
    val hasConsistentFlexibility: Boolean?,
    val customerEmail: String?,
) {

    companion object {
        /**
         * Sample state for previews, using Refund.previews() with mixed flexibility and a
         * placeholder email address.
         */
        fun preview() = RefundInfoCardState(
            refunds = Refund.previews(),
            hasConsistentFlexibility = false,
            customerEmail = "customer@example.com",
        )
    }
}
