/*
 * Shows the discount-not-valid error in the purchase timetable list. It reuses the shared
 * error-state layout, sets the message once at construction and hides the action button, so the
 * row offers no action.
 */
package se.sj.android.purchase2.timetable

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R

class DiscountNotValidErrorStateViewHolder(
        parent: ViewGroup
) : PurchaseTimetableViewHolder(
        parent.inflate(R.layout.item_purchase_timetable_error_state)
) {

    init {
        itemView.findViewById<TextView>(R.id.error_state_text)!!.text = itemView.context.getString(R.string.purchase_discountNotValidYTimeTableEmptyState_text)
        itemView.findViewById<Button>(R.id.action)!!.visibility = View.GONE
    }

}
