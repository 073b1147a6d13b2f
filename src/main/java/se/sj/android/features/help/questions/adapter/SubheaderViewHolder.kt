/*
 * Holds a subheader row's text view and writes the item's header into it on each bind;
 * construction throws if item_text1 is missing.
 */
package se.sj.android.features.help.questions.adapter

import android.view.View
import android.widget.TextView

import se.sj.android.features.help.R

internal class SubheaderViewHolder(itemView: View) : ItemViewHolder(itemView) {
    private val title = itemView.findViewById<TextView>(R.id.item_text1)!!

    fun bind(item: SubheaderItem) {
        title.text = item.header
    }
}
