/*
 * Holds a question row: view binding finds the title view once, and bind writes the question's
 * title into it on each rebind.
 */
package se.sj.android.features.help.contact.relatedquestions

import android.view.View
import android.widget.TextView
import se.sj.android.features.help.databinding.HelpSimpleQuestionItemBinding

class QuestionViewHolder(itemView: View) : ItemViewHolder(itemView) {

    private val binding = HelpSimpleQuestionItemBinding.bind(itemView)
    private val title: TextView = binding.questionTitle

    fun bind(item: QuestionItem) {
        title.text = item.question.title
    }
}
