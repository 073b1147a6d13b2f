/*
 * Holds the header row: view binding finds the text view once at construction, and bind writes the
 * item's text into it.
 */
package se.sj.android.features.help.contact.relatedquestions

import android.view.View
import android.widget.TextView
import se.sj.android.features.help.databinding.HelpItemRelatedQuestionsHeaderBinding

class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView) {

    private val binding = HelpItemRelatedQuestionsHeaderBinding.bind(itemView)
    private val text: TextView = binding.itemHeaderText

    fun bind(item: HeaderItem) {
        text.text = item.text
    }
}
