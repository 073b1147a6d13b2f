/*
 * A sealed set of nine singleton objects, so a when over AddPassengerItem is exhaustive only if it
 * covers each one.
 */
package se.sj.android.purchase.pick_passenger.ui

sealed class AddPassengerItem {
    object Names : AddPassengerItem()
    object SJPrioCommuter : AddPassengerItem()
    object SpecialNeeds : AddPassengerItem()
    object TravelCategory : AddPassengerItem()
    object SavePassenger : AddPassengerItem()
    object Divider : AddPassengerItem()
    object RemovePassenger : AddPassengerItem()
    object ProfileTitle : AddPassengerItem()
    object ChildInLap : AddPassengerItem()
}
