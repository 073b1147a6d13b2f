/*
 * Timetable row that announces planned disturbances by count; any two such items count as the same
 * row, so a changed count rebinds it.
 */
package se.sj.android.purchase2.timetable

data class PlannedDisturbanceItem(val nbrOfDisturbances: Int) : PurchaseTimetableAdapterItem() {
  override val itemViewType = PurchaseTimetableViewType.PlannedDisturbance
  override fun isSameItem(other: PurchaseTimetableAdapterItem): Boolean =
      other is PlannedDisturbanceItem
}
