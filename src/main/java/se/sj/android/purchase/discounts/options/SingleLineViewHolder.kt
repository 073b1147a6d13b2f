/*
 * One-line row holder exposing its required title view.
 */
package se.sj.android.purchase.discounts.options

import android.view.View
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R

internal class SingleLineViewHolder(itemView: View) : ViewHolder(itemView) {

    val title = itemView.findViewById<TextView>(R.id.title)!!

    /**
     * Clears the start icon so a reused row shows no stale drawable.
     */
    override fun onRecycled() {
        title.compoundDrawableStart = null
    }
}
