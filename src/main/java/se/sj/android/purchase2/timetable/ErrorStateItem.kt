package se.sj.android.purchase2.timetable

/**
 * Timetable item that shows an error message together with a retry action.
 */
data class ErrorStateItem(
      val message: CharSequence
) : PurchaseTimetableAdapterItem() {

   override val itemViewType: PurchaseTimetableViewType =
         PurchaseTimetableViewType.ErrorState

   /**
    * Identity is full equality, so a new message is treated as a different item rather than an
    * update of the old one.
    */
   override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean =
         this == other // Data classes are a great way to make this method easy
}
