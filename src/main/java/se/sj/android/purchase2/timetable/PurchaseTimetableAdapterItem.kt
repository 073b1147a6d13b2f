/*
 * Base for every timetable row. Each subclass supplies its view type and its own identity check.
 * Contents compare by equals, and a changed row gets the PAYLOAD_REBIND payload unless the
 * subclass overrides getChangePayload.
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.recyclerview.BaseRecyclerViewAdapter
import com.melsanor.apputils.recyclerview.DiffUtilComparable

sealed class PurchaseTimetableAdapterItem : DiffUtilComparable<PurchaseTimetableAdapterItem> {
  abstract val itemViewType: PurchaseTimetableViewType
  override fun hasSameContents(other: PurchaseTimetableAdapterItem): Boolean = this == other
  open fun getChangePayload(oldItem: PurchaseTimetableAdapterItem): Any? =
      BaseRecyclerViewAdapter.PAYLOAD_REBIND
}
