/*
 * Packs a code and email pair into SelectTravelPassesNotAssociatedWithLoggedInCustomer, matching
 * the two-String mapper that the matching cursor closure takes.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import se.sj.android.ticket.travelpassstore.SelectTravelPassesNotAssociatedWithLoggedInCustomer

internal object StoredTravelPassQueriesImplSelectTravelPassesNotAssociatedWithLoggedInCustomerClosure2 :
  (String, String) -> SelectTravelPassesNotAssociatedWithLoggedInCustomer {

  override operator fun invoke(code: String, email: String):
    SelectTravelPassesNotAssociatedWithLoggedInCustomer =
    SelectTravelPassesNotAssociatedWithLoggedInCustomer(code, email)
}
