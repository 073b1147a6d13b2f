// Written for the build: the event row of LoyaltyPointsEventsAdapter, from its callers.
package se.sj.android.account.points.events

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.R
import se.sj.android.presentation.Prices

/**
 * Fills one loyalty points event row: the date as ISO yyyy-MM-dd, the description, the points
 * formatted twice by Prices (once for display and once, with true, as the content description),
 * and the level-points label only for level-based events. The four views are found once per
 * holder, and a missing id throws a NullPointerException when the holder is built.
 */
internal class LoyaltyPointsEventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val dateTextView: TextView = view.findViewById(R.id.date)!!
    private val descriptionTextView: TextView = view.findViewById(R.id.description)!!
    private val pointsTextView: TextView = view.findViewById(R.id.points)!!
    private val levelPointsTextView: TextView = view.findViewById(R.id.level_points_label)!!

    fun bind(item: LoyaltyPointsEventItem) {
        dateTextView.text = item.date.format(DateTimeFormatter.ISO_LOCAL_DATE)
        descriptionTextView.text = item.description
        pointsTextView.text = Prices.formatPointPrice(item.points, itemView.context)
        pointsTextView.contentDescription = Prices.formatPointPrice(item.points, itemView.context, true)
        levelPointsTextView.visibility = if (item.levelBased) View.VISIBLE else View.GONE
    }
}
