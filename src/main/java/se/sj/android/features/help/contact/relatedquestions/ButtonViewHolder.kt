/*
 * Holds the contact button row: view binding finds the button once at construction, and bind
 * copies the item's label onto it.
 */
package se.sj.android.features.help.contact.relatedquestions

import android.view.View
import android.widget.Button
import se.sj.android.features.help.databinding.HelpItemRelatedQuestionsButtonBinding

class ButtonViewHolder(itemView: View) : ItemViewHolder(itemView) {

    private val binding = HelpItemRelatedQuestionsButtonBinding.bind(itemView)
    private val button: Button = binding.itemButtonText

    fun bind(item: ButtonItem) {
        button.text = item.text
    }
}
