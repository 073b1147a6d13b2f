/*
 * Inflates the empty-state row layout and, on each bind, copies an EmptyStateItem's text into its
 * message view.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import android.widget.TextView
import se.sj.android.R
import com.melsanor.apputils.common.ui.inflate

class EmptyStateViewHolder(
      parent: ViewGroup
) : PurchaseTimetableViewHolder(
      parent.inflate(R.layout.item_purchase_timetable_empty_state)
) {

   /**
    * The !! throws at construction if the layout lacks empty_state_text.
    */
   private val message: TextView = itemView.findViewById(R.id.empty_state_text)!!

   fun bind(item: EmptyStateItem) {
      this.message.text = item.text
   }

}
