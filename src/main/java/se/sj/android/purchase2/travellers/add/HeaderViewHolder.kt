/*
 * Holds the header row shown above the stored travellers; binding only sets a fixed label text
 * from resources.
 */
package se.sj.android.purchase2.travellers.add

import android.view.View
import android.widget.TextView
import se.sj.android.R

internal class HeaderViewHolder(
    itemView: View,
) : PurchaseJourneyTravellersViewHolder(itemView) {

    private val label: TextView = itemView.findViewById(R.id.label)!!

    fun bindAsStoredTravellerHeader() {
        label.setText(R.string.purchase_storedTravellersHeader_label)
    }
}
