/*
 * Row for one traveller: the same item when parameter ids match, and the same contents only when
 * the whole data class is equal.
 */
package se.sj.android.purchase2.travellers.add

import se.sj.android.purchase2.travellers.AddableTraveller

data class TravellerItem(val traveller: AddableTraveller) : PurchaseJourneyTravellersAdapterItem() {

    override fun isSameItem(other: PurchaseJourneyTravellersAdapterItem): Boolean =
            other is TravellerItem && other.traveller.parameter.id == traveller.parameter.id

}
