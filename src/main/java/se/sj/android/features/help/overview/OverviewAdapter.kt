/*
 * Feeds the help overview list with two rows: a questions card and a static shortcuts card.
 * Assigning data rebuilds both rows and passes them to the diffing base adapter. When the question
 * list changes, the new QuestionsItem itself is sent as a change payload, so the existing
 * questions holder rebinds in place rather than being recreated. The questions holder hands the
 * list to a nested OverviewQuestionAdapter and switches between the contact and more-questions
 * buttons. Every click in both cards goes to the one OnClickListener passed in.
 */
package se.sj.android.features.help.overview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.ViewHolder
import com.google.android.material.elevation.ElevationOverlayProvider
import se.sj.android.features.help.R
import se.sj.android.features.help.models.Question
import se.sj.android.ui.ext.setAccessibilityRoleAsButton
import se.sj.android.util.DiffUtilItem

class OverviewAdapter(
  context: Context,
  private val clickListener: OnClickListener
) : DiffUtilComparableAdapter<RecyclerView.ViewHolder, DiffUtilItem>(context) {

  /**
   * Each assignment replaces the whole Data and calls update. It starts in the loading state, so
   * questions stay null until a real list is assigned.
   */
  var data = Data.loadingState()
    set(value) {
      field = value
      update()
    }

  /**
   * Builds the same two items in a fixed order on every call, questions first and shortcuts
   * second. Only the questions content can differ between calls.
   */
  private fun update() {
    val items = mutableListOf(
      OverviewItem.QuestionsItem(data.questions),
      OverviewItem.ShortcutsItem()
    )
    setItems(items)
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // Fills the items on attach, so both cards appear even if data was never assigned.
    update()
  }

  override fun getItemViewType(position: Int): Int {
    // The cast holds because update only ever adds OverviewItem instances.
    val item = getItem(position) as OverviewItem
    return item.itemViewType
  }

  override fun getChangePayload(
    oldItem: DiffUtilItem,
    newItem: DiffUtilItem
  ): Any? {
    return when {
      // For two QuestionsItem values the payload is the new item itself. handlePayloads then
      // rebinds the new list into the holder that already exists.
      oldItem is OverviewItem.QuestionsItem && newItem is OverviewItem.QuestionsItem -> newItem
      else -> super.getChangePayload(oldItem, newItem)
    }
  }

  override fun createNewViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (viewType) {
      // These view types come from OverviewItem.itemViewType.
      VIEW_TYPE_QUESTIONS -> OverviewViewHolder.QuestionsViewHolder(parent, clickListener)
      VIEW_TYPE_SHORTCUTS -> OverviewViewHolder.ShortcutsViewHolder(parent, clickListener)
      else -> throw IllegalArgumentException("Unable to create view holder, unknown view type: $viewType")
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    when (val item = getItem(position) as DiffUtilItem) {
      is OverviewItem.QuestionsItem -> (holder as OverviewViewHolder.QuestionsViewHolder).bind(item)
      is OverviewItem.ShortcutsItem -> {
        // Nothing dynamic to bind
      }
      else -> throw IllegalArgumentException("Unable to bind view holder: ${holder.javaClass.name}")
    }
  }

  override fun handlePayloads(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
    // Only the last payload is used, because each QuestionsItem payload carries the full list and
    // replaces any earlier one.
    val payload = payloads.last()
    if (holder is OverviewViewHolder.QuestionsViewHolder && payload is OverviewItem.QuestionsItem) {
      holder.bind(payload)
    }
  }

  /**
   * Null questions means still loading. An empty list means loaded with no questions, which the
   * questions holder shows as its empty state.
   */
  data class Data(
    val questions: List<Question>?
  ) {
    companion object {
      fun loadingState() = Data(null)
    }
  }

  /**
   * Extends the question adapter's listener so the same object can also be handed to the nested
   * OverviewQuestionAdapter.
   */
  interface OnClickListener : OverviewQuestionAdapter.OnClickListener {
    fun onShowMoreQuestionsClicked()
    fun onContactClicked()

    fun onCustomerServiceAtStationShortcutClicked()
    fun onRightsAndCompensationShortcutClicked()
    fun onAppReviewShortcutClicked()
  }

  sealed class OverviewItem(val itemViewType: Int) {
    data class QuestionsItem(val questions: List<Question>?) : OverviewItem(VIEW_TYPE_QUESTIONS), DiffUtilItem {

      /**
       * There is only one questions row, so any two QuestionsItem values count as the same row.
       * hasSameContents decides whether it rebinds.
       */
      override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is QuestionsItem
      }

      override fun hasSameContents(other: DiffUtilItem): Boolean {
        return other is QuestionsItem && compareQuestions(other.questions)
      }

      @Suppress("SimplifyBooleanWithConstants")
      private fun compareQuestions(other: List<Question>?) = when {
        questions == null && other == null -> true
        questions == null || other == null -> false
        else -> {
          when {
            questions.size != other.size -> false
            else -> {
              questions
                .zip(other)
                .all { (ourQuestion, theirQuestion) -> ourQuestion == theirQuestion }
            }
          }
        }
      }
    }

    /**
     * Holds no data, so every ShortcutsItem is both the same item and has the same contents as any
     * other.
     */
    class ShortcutsItem : OverviewItem(VIEW_TYPE_SHORTCUTS), DiffUtilItem {
      override fun isSameItem(other: DiffUtilItem): Boolean {
        // Will always be the same
        return other is ShortcutsItem
      }

      override fun hasSameContents(other: DiffUtilItem): Boolean {
        // Will always be the same
        return other is ShortcutsItem
      }
    }
  }

  sealed class OverviewViewHolder(itemView: View) : ViewHolder(itemView) {

    class QuestionsViewHolder(
      parent: ViewGroup,
      clickListener: OnClickListener
    ) : OverviewViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.help_overview_questions_item, parent, false)
    ) {

      private val moreQuestionsButton: Button
      private val contactButton: Button
      private val questionAdapter: OverviewQuestionAdapter

      /**
       * Each findViewById uses !!, so the layout must contain all these views. Click handlers are
       * attached once, when the holder is created.
       */
      init {
        moreQuestionsButton = itemView.findViewById<Button>(R.id.action_more_questions)!!.apply {
          setOnClickListener { clickListener.onShowMoreQuestionsClicked() }
        }

        contactButton = itemView.findViewById<Button>(R.id.action_contact)!!.apply {
          setOnClickListener { clickListener.onContactClicked() }
        }

        // Each questions holder owns its own nested adapter, which shares the outer click
        // listener.
        questionAdapter = OverviewQuestionAdapter(parent.context, clickListener)
        itemView.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
          layoutManager = LinearLayoutManager(context)
          adapter = questionAdapter
        }

        // Fake card elevation by tinting the surface color with the elevation overlay
        (itemView as CardView).apply {
          val elevationOverlayProvider = ElevationOverlayProvider(context)
          // 16dp converted to pixels is the elevation used to tint the surface color. The overlay
          // is applied only if the theme calls for it.
          val appBarElevation = resources.dp2px(16F)
          val surfaceColor = elevationOverlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(appBarElevation)
          setCardBackgroundColor(surfaceColor)
        }
      }

      fun bind(item: OverviewItem.QuestionsItem) {
        // Passed on every bind, including null while loading.
        questionAdapter.data = item.questions

        // Only an empty, non-null list shows the contact button. Both null (loading) and a
        // non-empty list show the more-questions button.
        if (isEmptyState(item)) {
          contactButton.visibility = View.VISIBLE
          moreQuestionsButton.visibility = View.GONE
        } else {
          contactButton.visibility = View.GONE
          moreQuestionsButton.visibility = View.VISIBLE
        }
      }

      /**
       * The comparison with true makes null count as not empty.
       */
      private fun isEmptyState(item: OverviewItem.QuestionsItem) = item.questions?.isEmpty() == true
    }

    class ShortcutsViewHolder(
      parent: ViewGroup,
      clickListener: OnClickListener
    ) : OverviewViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.help_overview_shortcuts_card, parent, false)
    ) {

      /**
       * Gives each of the three shortcut texts a button accessibility role and a click handler.
       * The card has no data, so binding does nothing.
       */
      init {
        itemView.findViewById<TextView>(R.id.rights_and_compensation)!!.apply {
          setAccessibilityRoleAsButton()
          setOnClickListener {
            clickListener.onRightsAndCompensationShortcutClicked()
          }
        }

        itemView.findViewById<TextView>(R.id.customer_service_at_station)!!.apply {
          setAccessibilityRoleAsButton()
          setOnClickListener {
            clickListener.onCustomerServiceAtStationShortcutClicked()
          }
        }

        itemView.findViewById<TextView>(R.id.app_review)!!.apply {
          setAccessibilityRoleAsButton()
          setOnClickListener {
            clickListener.onAppReviewShortcutClicked()
          }
        }

        // Fake card elevation by tinting the surface color with the elevation overlay
        (itemView as CardView).apply {
          val elevationOverlayProvider = ElevationOverlayProvider(context)
          val appBarElevation = resources.dp2px(16F)
          val surfaceColor = elevationOverlayProvider.compositeOverlayWithThemeSurfaceColorIfNeeded(appBarElevation)
          setCardBackgroundColor(surfaceColor)
        }
      }
    }
  }

  companion object {

    /**
     * These values are returned by getItemViewType and switched on in createNewViewHolder.
     */
    const val VIEW_TYPE_QUESTIONS = 1
    const val VIEW_TYPE_SHORTCUTS = 2
  }
}
