/*
 * Carries the message of an error row; two items count as the same only when their messages are
 * equal.
 */
package se.sj.android.purchase2.timetable

data class UnknownErrorStateItem(
    val message: CharSequence,
) : PurchaseTimetableAdapterItem() {
    override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean {
        return this == other
    }

    override val itemViewType = PurchaseTimetableViewType.UnknownErrorState
}
