/*
 * A view holder that caches the R.id.link TextView at creation; the !! throws if the layout lacks
 * it.
 */
package se.sj.android.purchase.journey.book

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R

class DataProtectionPolicyInlineLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val link: TextView = itemView.findViewById(R.id.link)!!
}
