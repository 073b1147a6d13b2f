package se.sj.android.purchase2.checkout

import android.view.View
import android.widget.TextView
import se.sj.android.R

/**
 * Default view holder for headers.
 *
 * @param titleResourceId the resource id title string of the header.
 */
open class HeaderViewHolder(
    itemView: View,
    val titleResourceId: Int
) : CheckoutViewHolder(itemView) {

    /**
     * The layout must contain a TextView with id label, or this fails on construction.
     */
    val label: TextView = itemView.findViewById(R.id.label)!!

    /**
     * The title is read from resources on each bind.
     */
    fun bind() {
        label.text = itemView.context.getString(titleResourceId)
    }
}
