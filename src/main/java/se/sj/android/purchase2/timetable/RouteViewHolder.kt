/*
 * Inflates the origin–destination row and fills its one text view from a RouteItem. The visible
 * text and a separate spoken description are built from the same two station names.
 */
package se.sj.android.purchase2.timetable

import android.view.ViewGroup
import android.widget.TextView
import se.sj.android.R
import com.melsanor.apputils.common.ui.inflate

class RouteViewHolder(
    parent: ViewGroup,
) : PurchaseTimetableViewHolder(parent.inflate(R.layout.item_purchase_origin_destination)) {

    /**
     * The non-null assertion fails at construction if the layout lacks this id.
     */
    private val text: TextView = itemView.findViewById(R.id.purchase_origin_destination)!!

    fun bind(item: RouteItem) {
        text.text = itemView.context.getString(R.string.purchase_timetableOriginDestination, item.origin, item.destination)
        text.contentDescription =
            itemView.context.getString(R.string.purchase_timetableOriginDestination_voice, item.origin, item.destination)
    }
}
