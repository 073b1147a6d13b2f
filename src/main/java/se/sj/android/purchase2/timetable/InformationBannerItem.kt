/*
 * Banner row data; isSameItem uses data-class equality, so a change to title, message or details
 * makes it a different item.
 */
package se.sj.android.purchase2.timetable

data class InformationBannerItem(
      val title: String,
      val message: String,
      val details: String?
) : PurchaseTimetableAdapterItem() {

   override val itemViewType: PurchaseTimetableViewType =
         PurchaseTimetableViewType.InformationBanner

   override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean = this == other

}
