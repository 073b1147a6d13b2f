/*
 * Holds the add-traveller list's button row, whose button serves as the click target and gets the
 * new-traveller label when bound.
 */
package se.sj.android.purchase2.travellers.add

import android.view.View
import android.widget.Button
import se.sj.android.R

internal class ButtonViewHolder(
    itemView: View,
) : PurchaseJourneyTravellersViewHolder(itemView) {

    private val button: Button = itemView.findViewById(R.id.button)!!

    override fun getClickableView(): View = button

    fun bindAsNewTraveller() {
        button.setText(R.string.purchase_newTraveller_label)
    }
}
