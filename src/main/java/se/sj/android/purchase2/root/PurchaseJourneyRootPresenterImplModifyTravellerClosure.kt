/*
 * Rolls the model back to a saved snapshot, then adds back the traveller with the given id.
 */
package se.sj.android.purchase2.root

class PurchaseJourneyRootPresenterImplModifyTravellerClosure(
   private val model: PurchaseJourneyRootModel,
   private val stateSnapShot: StateSnapShot,
   private val travellerId: String
) : () -> Unit {
   override fun invoke() {
      restoreAndAddTraveller()
   }

   private fun restoreAndAddTraveller() {
      model.restoreState(stateSnapShot)
      // The search runs after the restore, so it sees the restored list; if no traveller has the
      // id, nothing is added.
      val traveller = model.travellerParameters.find { it.id == travellerId }
      if (traveller != null) {
         model.addTraveller(traveller)
      }
   }
}
