/*
 * Turns a list of question resources plus a total match count into the flat list of rows shown in
 * a RecyclerView: the questions, an optional show-more row, then a contact-us subheader and row.
 * Assigning data rebuilds the rows and hands them to the base adapter's setItems. Each row's class
 * then chooses its view type, layout, holder and bind call, and clicks are routed to the Listener
 * by row class.
 */
package se.sj.android.features.help.questions.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener

import se.sj.android.features.help.R
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource

/**
 * ShowMoreItem and ContactUsItem both use the icon-text type, so getItemViewType and
 * createNewViewHolder must stay in step with these three values.
 */
private const val VIEW_QUESTION_TYPE = 1
private const val VIEW_SUBHEADER_TYPE = 2
private const val VIEW_ICON_TEXT_TYPE = 3

internal class QuestionsAdapter(
    context: Context,
    listener: Listener,
) : DiffUtilComparableAdapter<ItemViewHolder, Item>(context) {

    interface Listener {
        fun onQuestionsClicked(item: QuestionItem)
        fun onShowMoreClicked()
        fun onContactUsClicked()
    }

    data class Data(val questions: List<Resource<Question>>, val totalMatches: Int)

    /**
     * Every assignment rebuilds, even the same value; assigning null leaves the previously set
     * rows on screen because rebuildItems returns early.
     */
    var data: Data? = null
        set(value) {
            field = value
            rebuildItems()
        }

    init {
        setItemClickListener(object : RecyclerViewItemClickListener<ItemViewHolder> {
            override fun onItemClicked(viewHolder: ItemViewHolder) {
                viewHolder as ItemViewHolder
                // A click on a subheader row is ignored.
                when (val item = getItem(viewHolder.adapterPosition)) {
                    is QuestionItem -> listener.onQuestionsClicked(item)
                    is ShowMoreItem -> listener.onShowMoreClicked()
                    is ContactUsItem -> listener.onContactUsClicked()
                    is SubheaderItem -> Unit
                }
            }
        })
    }

    private fun rebuildItems() {
        val dataToBuildFrom = data ?: return
        val items = mutableListOf<Item>()
        // With no questions the list becomes empty, so the contact-us rows are hidden too.
        if (dataToBuildFrom.questions.isNotEmpty()) {
            val questionItems = dataToBuildFrom.questions.map { QuestionItem(it) }
            items.addAll(questionItems)

            // For example, 25 matches with 10 loaded questions adds the show-more row, while 10 of
            // 10 does not.
            if (dataToBuildFrom.totalMatches > dataToBuildFrom.questions.size) {
                items. add(
                        ShowMoreItem(
                                icon = R.drawable.help_ic_plus_24dp,
                                text = resources.getString(R.string.help_questions_show_more_questions)
                        )
                )
            }

            // Contact us stuff
            items += SubheaderItem(header = resources.getString(R.string.help_questions_could_not_find_answer_header))
            items += ContactUsItem(
                    icon = R.drawable.help_ic_chat_24dp,
                    text = resources.getString(R.string.help_contact_us_button_label)
            )
        }
        setItems(items)
    }

    /**
     * This `when` has no else branch, so it compiles only if these three branches cover every
     * subtype of Item.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is QuestionItem -> VIEW_QUESTION_TYPE
        is SubheaderItem -> VIEW_SUBHEADER_TYPE
        is IconTextItem -> VIEW_ICON_TEXT_TYPE
    }

    /**
     * An unknown view type throws IllegalArgumentException.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return when (viewType) {
            VIEW_QUESTION_TYPE -> QuestionViewHolder(inflater.inflate(R.layout.help_item_question, parent, false))
            VIEW_SUBHEADER_TYPE -> SubheaderViewHolder(inflater.inflate(R.layout.help_item_subheader, parent, false))
            VIEW_ICON_TEXT_TYPE -> IconTextViewHolder(inflater.inflate(R.layout.help_item_1_line, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * The casts hold only because getItemViewType sends each item class to the holder type created
     * for it.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is QuestionItem -> (holder as QuestionViewHolder).bind(item)
            is SubheaderItem -> (holder as SubheaderViewHolder).bind(item)
            is IconTextItem -> (holder as IconTextViewHolder).bind(item)
        }
    }
}
