/*
 * Row that inflates the show-departed-journeys layout and passes each tap on it to the listener's
 * onShowDepartedJourneysClicked.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import com.melsanor.apputils.recyclerview.Dividable
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.R

class ShowDepartedJourneysViewHolder(
    parent: ViewGroup,
    listener: PurchaseTimetableAdapter.Listener
) : PurchaseTimetableViewHolder(parent.inflate(R.layout.item_purchase_travel_show_departed_journeys)), Dividable {
    /**
     * The click handler is set once at creation with the constructor's listener, so binding
     * another item does not change it.
     */
    init {
        itemView.setOnClickListener {
            listener.onShowDepartedJourneysClicked()
        }
    }

    /**
     * Set only by bind, so it stays uninitialized until the first bind.
     */
    private lateinit var item: ShowDepartedJourneysItem

    fun bind(item: ShowDepartedJourneysItem) {
        this.item = item
    }

    /**
     * Requests a bottom divider for this row from the divider decoration.
     */
    override val dividerFlags: Int = DividerDecoration.DIVIDER_BOTTOM
}
