package se.sj.android.purchase2.timetable

/**
 * This item is displayed when timetable filtering results in all search results being filtered out.
 */
object FilterEmptyStateItem : PurchaseTimetableAdapterItem() {

   override val itemViewType: PurchaseTimetableViewType =
         PurchaseTimetableViewType.FilterEmptyState

   /**
    * There is a single instance, so any filter-empty item always matches itself.
    */
   override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean =
         other is FilterEmptyStateItem

}
