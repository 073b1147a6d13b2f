/*
 * Row shown when filters hide every result: it has no bind step and only wires its action button
 * to onChangeFilterClicked.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import android.widget.Button
import se.sj.android.R
import com.melsanor.apputils.common.ui.inflate

class FilterEmptyStateViewHolder(
      parent: ViewGroup,
      listener: PurchaseTimetableAdapter.Listener
) : PurchaseTimetableViewHolder(
      parent.inflate(R.layout.item_purchase_timetable_filter_empty_state)
) {

   init {
      itemView.findViewById<Button>(R.id.action)!!.setOnClickListener {
         listener.onChangeFilterClicked()
      }
   }

}
