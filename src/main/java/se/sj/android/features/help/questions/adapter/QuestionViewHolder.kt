/*
 * Shows a question row either as a loading placeholder or as its title, switching between the two
 * views by the resource's type.
 */
package se.sj.android.features.help.questions.adapter

import android.view.View
import android.widget.TextView
import se.sj.android.features.help.R
import se.sj.android.features.help.models.Resource

class QuestionViewHolder(itemView: View) : ItemViewHolder(itemView) {
    private val title: TextView = itemView.findViewById<TextView>(R.id.item_question_title)!!
    private val loading: View = itemView.findViewById<View>(R.id.item_question_loading)!!

    fun bind(item: QuestionItem) {
        when (val resource = item.resource) {
            is Resource.Loading -> {
                // Holders are reused, so each branch sets both visibilities; otherwise a recycled
                // row could keep the other state's view showing.
                loading.visibility = View.VISIBLE
                title.visibility = View.GONE
            }

            is Resource.Success -> {
                loading.visibility = View.GONE
                title.visibility = View.VISIBLE
                // The title text is set only here, so a Loading row keeps any earlier title,
                // though it is hidden.
                title.text = resource.data.title
            }
        }
    }
}
