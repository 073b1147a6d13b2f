/*
 * Turns a nullable list of help questions into RecyclerView rows: null shows three placeholder
 * loading rows, an empty list shows one empty-state row, and any other list shows one row per
 * question. Each assignment to data rebuilds the full item list and passes it to setItems. Every
 * item implements DiffUtilItem, with checks keyed on row index. Because of that key, a loading
 * placeholder and the question that later fills the same row count as the same item. Question and
 * loading rows share one view holder that switches between its title and its loading view.
 */
package se.sj.android.features.help.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import se.sj.android.features.help.R
import se.sj.android.features.help.models.Question
import se.sj.android.util.DiffUtilItem

class OverviewQuestionAdapter(context: Context, private val clickListener: OnClickListener) :
	DiffUtilComparableAdapter<RecyclerView.ViewHolder, DiffUtilItem>(context) {

	interface OnClickListener {
		fun onQuestionClicked(question: Question)
	}

	/**
	 * Every assignment rebuilds all rows at once, even when the new value is null or the same
	 * list; null stands for "not loaded yet".
	 */
	var data: List<Question>? = null
		set(value) {
			field = value
			update()
		}

	private fun update() {
		// Example: two questions give QuestionItem(0, q0) and QuestionItem(1, q1), while null
		// gives loading rows 0, 1 and 2.
		val items = data?.let { data ->
			if (data.isEmpty())
				listOf(OverviewQuestionItem.EmptyStateItem())
			else
				data.mapIndexed { index: Int, question: Question ->
					OverviewQuestionItem.QuestionItem(index, question)
				}
		} ?: listOf(
			OverviewQuestionItem.QuestionLoadingItem(0),
			OverviewQuestionItem.QuestionLoadingItem(1),
			OverviewQuestionItem.QuestionLoadingItem(2),
		)

		setItems(items)
	}

	/**
	 * The cast holds because update only ever produces OverviewQuestionItem subclasses.
	 */
	override fun getItemViewType(position: Int): Int = (getItem(position) as OverviewQuestionItem).itemViewType

	override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			// Loading rows use the question holder so that a recycled holder can move between the
			// placeholder and loaded states without inflating another layout.
			VIEW_TYPE_QUESTION,
			VIEW_TYPE_LOADING ->
				OverviewQuestionViewHolder.QuestionViewHolder(parent, clickListener)
			VIEW_TYPE_EMPTY_STATE ->
				OverviewQuestionViewHolder.EmptyStateViewHolder(parent)
			else ->
				throw IllegalArgumentException("Unable to create view holder: Unknown view type")
		}
	}

	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int
	) {
		val overviewQuestionItem = getItem(position)
		// The holder is cast to match the item type; a holder created for a different view type
		// would throw ClassCastException here.
		when (overviewQuestionItem) {
			is OverviewQuestionItem.QuestionItem -> {
				val viewHolder = holder as OverviewQuestionViewHolder.QuestionViewHolder
				viewHolder.bind(overviewQuestionItem)
			}
			is OverviewQuestionItem.QuestionLoadingItem -> {
				val viewHolder = holder as OverviewQuestionViewHolder.QuestionViewHolder
				viewHolder.bindLoadingState()
			}
			is OverviewQuestionItem.EmptyStateItem -> Unit // No data required
			else ->
				throw IllegalArgumentException("Unable to bind view holder: ${holder.javaClass.name}")
		}
	}

	sealed class OverviewQuestionItem(val itemViewType: Int) {
		data class QuestionItem(val row: Int, val question: Question) : OverviewQuestionItem(VIEW_TYPE_QUESTION), DiffUtilItem {
			/**
			 * Rows match by index whether loaded or loading, so a question replacing the
			 * placeholder at row 1 counts as a change to that row. Contents compare only the
			 * question id, so a new title with the same id counts as unchanged.
			 */
			override fun isSameItem(other: DiffUtilItem) =
				(other is QuestionItem && row == other.row) || (other is QuestionLoadingItem && row == other.row)
			override fun hasSameContents(other: DiffUtilItem) =
				other is QuestionItem && question.id == other.question.id
		}

		data class QuestionLoadingItem(val row: Int) : OverviewQuestionItem(VIEW_TYPE_LOADING), DiffUtilItem {
			override fun isSameItem(other: DiffUtilItem) =
				(other is QuestionItem && row == other.row) || (other is QuestionLoadingItem && row == other.row)
			/**
			 * Any two loading placeholders count as having the same contents.
			 */
			override fun hasSameContents(other: DiffUtilItem) =
				other is QuestionLoadingItem
		}

		/**
		 * Only one empty-state row ever exists, so any two of them count as the same row.
		 */
		class EmptyStateItem : OverviewQuestionItem(VIEW_TYPE_EMPTY_STATE), DiffUtilItem {
			override fun isSameItem(other: DiffUtilItem) =
				other is EmptyStateItem
		}
	}

	sealed class OverviewQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		class EmptyStateViewHolder(parent: ViewGroup) : OverviewQuestionViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.help_overview_questions_empty_state, parent, false)
		)

		class QuestionViewHolder(
			parent: ViewGroup,
			private val clickListener: OnClickListener
		) : OverviewQuestionViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.help_item_question, parent, false)
		) {
			/**
			 * The !! makes a missing view fail as soon as the holder is created rather than later
			 * at bind time.
			 */
			private val title: TextView = itemView.findViewById<TextView>(R.id.item_question_title)!!
			private val loadingState: View = itemView.findViewById<View>(R.id.item_question_loading)!!

			/**
			 * Both bind methods set the visibility of both views and the click listener because
			 * holders are recycled across states. Skipping one would leave a stale title visible
			 * or a click active on a placeholder.
			 */
			fun bind(item: OverviewQuestionItem.QuestionItem) {
				title.apply {
					visibility = View.VISIBLE
					text = item.question.title
				}
				loadingState.visibility = View.GONE
				itemView.setOnClickListener {
					clickListener.onQuestionClicked(item.question)
				}
			}

			fun bindLoadingState() {
				title.visibility = View.GONE
				loadingState.apply {
					visibility = View.VISIBLE
					setLayerType(View.LAYER_TYPE_HARDWARE, null)
				}
				itemView.setOnClickListener(null)
			}
		}
	}

	companion object {
		/**
		 * The values only need to be distinct. getItemViewType returns them and
		 * createNewViewHolder switches on them.
		 */
		private const val VIEW_TYPE_QUESTION = 1
		private const val VIEW_TYPE_LOADING = 2
		private const val VIEW_TYPE_EMPTY_STATE = 3
	}
}
