package se.sj.android.purchase2.travellers.edit

/**
 * Callback that forwards each loyalty card validation state it receives to the view's
 * onLoyaltyCardValidationStateChanged.
 */
internal class PurchaseJourneyEditTravellerPresenterImplOnStartClosure(private val view: PurchaseJourneyEditTravellerView) : (LoyaltyCardValidationState) -> Unit {
    override fun invoke(state: LoyaltyCardValidationState) = view.onLoyaltyCardValidationStateChanged(state)
}
