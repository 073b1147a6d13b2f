package se.sj.android.fagus.model.shared

/**
 * A discount applied to one passenger's fare for an add-on.
 */
data class PassengerFareDiscount(
    val code: String,
    val amount: Double,
    val promoCodes: List<String>,
    val type: String,
    val description: String,
    val promotionCodeUnlocksMaxDiscount: Boolean,
)
