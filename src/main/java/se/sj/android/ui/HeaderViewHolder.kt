/*
 * Holds a header row's required title and optional icon, and tints the icon to the title's current
 * text color.
 */
package se.sj.android.ui

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import se.sj.android.R
import se.sj.android.util.SimpleOffsetViewHolder

open class HeaderViewHolder(itemView: View) : SimpleOffsetViewHolder(itemView) {

    /**
     * The !! throws if the layout has no title view.
     */
    val title: TextView = itemView.findViewById(R.id.title)!!
    val icon: ImageView? = itemView.findViewById(R.id.icon)

    init {
        icon?.setColorFilter(title.currentTextColor, PorterDuff.Mode.SRC_IN)
    }
}
