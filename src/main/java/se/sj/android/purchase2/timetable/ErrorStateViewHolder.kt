/*
 * Row for load errors: inflates the error layout, shows an ErrorStateItem's message, and forwards
 * retry button taps to the adapter listener.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import se.sj.android.R
import com.melsanor.apputils.common.ui.inflate

class ErrorStateViewHolder(
      parent: ViewGroup,
      listener: PurchaseTimetableAdapter.Listener
) : PurchaseTimetableViewHolder(
      parent.inflate(R.layout.item_purchase_timetable_error_state)
) {

   private val message: TextView = itemView.findViewById(R.id.error_state_text)!!
   private val action: Button = itemView.findViewById(R.id.action)!!

   /**
    * The click handler is set once at construction rather than in bind, because it uses no item
    * data.
    */
   init {
      action.setOnClickListener {
         listener.onRetryClicked()
      }
   }

   fun bind(item: ErrorStateItem) {
      message.text = item.message
   }
}
