/*
 * Empty-state timetable row holding its message; isSameItem matches any other EmptyStateItem,
 * whatever its text.
 */
package se.sj.android.purchase2.timetable

/**
 * Timetable item that shows an empty-state message.
 */
data class EmptyStateItem(
      val text: String
) : PurchaseTimetableAdapterItem() {

   override val itemViewType: PurchaseTimetableViewType =
         PurchaseTimetableViewType.EmptyState

   override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean =
         other is EmptyStateItem

}
