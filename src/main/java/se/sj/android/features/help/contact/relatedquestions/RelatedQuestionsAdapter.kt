/*
 * Lists related questions between a header and a contact-us button, built from questionItems each
 * time rebuildItems runs. Each row's item class picks its view type, the view type picks the
 * holder, and binding casts the holder back by item class. Taps on questions and on the button go
 * to Listener, and header taps do nothing.
 */
package se.sj.android.features.help.contact.relatedquestions

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import se.sj.android.features.help.R
import se.sj.android.util.onChange

class RelatedQuestionsAdapter(
    context: Context,
    listener: Listener
) : DiffUtilComparableAdapter<ItemViewHolder, Item>(context) {

    /**
     * Starts empty; rebuildItems is passed to onChange as the callback for new values.
     */
    var questionItems: List<Item> by onChange(emptyList(), ::rebuildItems)

    init {
        setItemClickListener(object : RecyclerViewItemClickListener<ItemViewHolder> {
            override fun onItemClicked(holder: ItemViewHolder) {
                val contentHolder = holder as ItemViewHolder
                // The tapped holder's current adapter position picks the item.
                val item = getItem(contentHolder.adapterPosition)
                when (item) {
                    is QuestionItem -> listener.onQuestionsClicked(item)
                    is ButtonItem -> listener.onContactUsClicked()
                }
            }
        })
    }

    internal fun rebuildItems() {
        val items = mutableListOf<Item>()
        // With no questions the list stays empty, with no header or button. Example: two questions
        // give four rows: the header, both questions, then the button.
        if (questionItems.isNotEmpty()) {
            val headerText = resources.getString(R.string.help_related_questions_description)
            items.add(HeaderItem(headerText))
            items.addAll(questionItems)
            val buttonText = resources.getString(R.string.help_related_questions_button_label)
            items.add(ButtonItem(buttonText))
        }
        setItems(items)
    }

    /**
     * Any other Item subclass maps to 0, which createNewViewHolder rejects with an exception.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is QuestionItem -> VIEW_QUESTION_TYPE
        is ButtonItem -> VIEW_BUTTON_TYPE
        is HeaderItem -> VIEW_HEADER_TYPE
        else -> 0
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = when (viewType) {
        VIEW_QUESTION_TYPE -> QuestionViewHolder(inflater.inflate(R.layout.help_simple_question_item, parent, false))
        VIEW_HEADER_TYPE -> HeaderViewHolder(inflater.inflate(R.layout.help_item_related_questions_header, parent, false))
        VIEW_BUTTON_TYPE -> ButtonViewHolder(inflater.inflate(R.layout.help_item_related_questions_button, parent, false))
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The casts rely on getItemViewType and createNewViewHolder pairing each item class with
        // its holder class.
        when (val item = getItem(position)) {
            is QuestionItem -> (holder as QuestionViewHolder).bind(item)
            is HeaderItem -> (holder as HeaderViewHolder).bind(item)
            is ButtonItem -> (holder as ButtonViewHolder).bind(item)
        }
    }

    /**
     * Row tap callbacks: a question tap passes its item, and a button tap passes nothing.
     */
    interface Listener {
        fun onQuestionsClicked(item: QuestionItem)
        fun onContactUsClicked()
    }
}
