package se.sj.android.purchase2.travellers.edit

/**
 * Callback that forwards each EditableTraveller it receives to the view's onTravellerUpdated
 * method.
 */
internal class PurchaseJourneyEditTravellerPresenterImplOnStartClosure4(private val view: PurchaseJourneyEditTravellerView) : (EditableTraveller) -> Unit {
    override fun invoke(traveller: EditableTraveller) = view.onTravellerUpdated(traveller)
}
