package se.sj.android.purchase.travel_pass.result

import se.sj.android.ui.compose.components.travel_pass.TravelPassState

data class PurchaseTravelPassResultScreenState(
    val travelPassState: TravelPassState,
    val email: String,
    private val cardNumber: String,
) {
    // Card number split into space-separated groups of four characters
    val travelPassCardNumber: String
        get() {
            // Example: "1234567890" gives "1234 5678 90"; an empty number yields an empty string.
            return cardNumber.chunked(4).joinToString(" ")
        }
}
