/*
 * Declares one callback that asks a listener to delete the traveller with the given id.
 */
package se.sj.android.purchase2.travellers.edit

internal interface PurchaseJourneyEditCallback {

    fun onDeleteTraveller(travellerId: String)

}
