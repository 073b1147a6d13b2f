/*
 * Shows an error message row whose action button asks the adapter listener to retry.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.melsanor.apputils.common.ui.inflate

import se.sj.android.R

class UnknownErrorStateViewHolder(
    parent: ViewGroup,
    listener: PurchaseTimetableAdapter.Listener,
) : PurchaseTimetableViewHolder(parent.inflate(R.layout.item_purchase_timetable_error_state)) {

    /**
     * The non-null assertions fail at construction if the layout lacks either id.
     */
    private val message: TextView = itemView.findViewById(R.id.error_state_text)!!
    private val action: Button = itemView.findViewById(R.id.action)!!

    /**
     * Registered once per holder, so binding to a new item never adds another listener, and a tap
     * retries whatever item is shown.
     */
    init {
        action.setOnClickListener { listener.onRetryClicked() }
    }

    fun bind(item: UnknownErrorStateItem) {
        message.text = item.message
    }
}
