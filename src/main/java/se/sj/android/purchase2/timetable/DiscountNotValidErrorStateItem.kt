/*
 * A singleton timetable row for the discount-not-valid error, and any two references to it count
 * as the same item.
 */
package se.sj.android.purchase2.timetable

object DiscountNotValidErrorStateItem : PurchaseTimetableAdapterItem() {
    override val itemViewType = PurchaseTimetableViewType.DiscountNotValidErrorState

    override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean {
        return other is DiscountNotValidErrorStateItem
    }
}
