/*
 * A view holder that caches the R.id.button Button once; the !! throws if the layout has no such
 * id.
 */
package se.sj.android.purchase.journey.book

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import se.sj.android.R

class DataProtectionPolicyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val button: Button = itemView.findViewById(R.id.button)!!
}
