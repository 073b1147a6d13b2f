/*
 * Builds the purchase splash screen's rows from four pieces of state: the travel pass card image,
 * an optional disruption banner, an optional rate prompt and the propositions. Each public setter
 * updates its piece of state, then rebuilds the whole item list through createItems and hands it
 * to setItems, so rows keep a fixed order. View types map each item class to a layout and view
 * holder, and onBindViewHolder dispatches on the item class. The fragment given to the constructor
 * is passed on to rate view holders.
 */
package se.sj.android.purchase.splash

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter

import se.sj.android.R
import se.sj.android.api.objects.Proposition
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.repositories.SurveyRepository
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.colorOnSurface

class SplashAdapter(
    context: Context,
    private val fragment: PurchaseSplashFragment,
) : DiffUtilComparableAdapter<ViewHolder, DiffUtilItem>(context) {
    /**
     * Row state; every change must go through rebuildItems or the list keeps showing the old rows.
     */
    private var disruptionItem: DisruptionItem? = null
    private var searchItemCardImage: TravelPassCardImage? = null
    private var rateItem: RateItem? = null
    private var propositions = ImmutableList.of<Proposition>()

    /**
     * These report which kind of rate prompt row is current, judged by its class.
     */
    val isShowingRateAppInPlayStore get() = rateItem is RateInPlayStoreItem
    val isShowingWSISSurvey get() = rateItem is WSISSurveyItem
    val isShowingWSISIgnoredSurvey get() = rateItem is WSISIgnoredSurveyItem

    private fun rebuildItems() {
        val items = createItems()
        setItems(items)
    }

    fun setTravelPassIcon(cardImage: TravelPassCardImage?) {
        this.searchItemCardImage = cardImage
        rebuildItems()
    }

    fun showDisruptionBanner(@StringRes disruptionTextId: Int) {
        disruptionItem = DisruptionItem(disruptionTextId)
        rebuildItems()
    }

    fun hideDisruptionBanner() {
        disruptionItem = null
        rebuildItems()
    }

    fun setPropositions(propositions: List<Proposition>?) {
        this.propositions = if (propositions == null) {
            ImmutableList.of()
        } else {
            ImmutableList.copyOf(propositions)
        }

        rebuildItems()
    }

    /**
     * Maps an adapter position back to its proposition, so that position must hold a
     * PropositionItem or the cast throws. Removes the first equal proposition and rebuilds; e.g.
     * with no banner or prompt, position 1 is propositions[0], and after removal the old
     * propositions[1] becomes first.
     */
    fun removeProposition(adapterPosition: Int) : Proposition {
        val proposition = (getItem(adapterPosition) as PropositionItem).proposition
        val newPropositions = propositions.toMutableList()
        newPropositions.remove(proposition)
        propositions = ImmutableList.copyOf(newPropositions)

        rebuildItems()
        return proposition
    }

    /**
     * Returns whether the rate row changed; no rebuild happens when the new item equals the
     * current one.
     */
    fun setRateInfo(rateInfo: SurveyRepository.RateAppInPlayStore?): Boolean {
        val new = if (rateInfo != null) RateInPlayStoreItem.create(R.string.purchase_rateTitle_label) as RateItem else null
        if (new == rateItem) return false
        rateItem = new
        rebuildItems()
        return true
    }

    /**
     * Order is search row, disruption banner, rate prompt, then propositions, so the search row is
     * always at position 0, and an icon-less search item is added when no card image is set.
     */
    private fun createItems(): List<DiffUtilItem> {
        return buildList {
            searchItemCardImage?.let {
                val iconRes = TravelPassCardTheme.fromCardImage(it).cardIcon
                this += SearchItem(travelPassIcon = iconRes)
            } ?: this.plusAssign(SearchItem())

            disruptionItem?.let { this.plusAssign(it) }

            rateItem?.let { this.plusAssign(it) }

            // isFirst is recomputed on every rebuild, so only the proposition at index 0 gets
            // true.
            propositions.indices.forEach { index ->
                val proposition = propositions[index]
                this.plusAssign(PropositionItem(proposition, index == 0))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is SearchItem -> VIEW_TYPE_SEARCH
            is RateItem -> VIEW_TYPE_RATE
            is PropositionItem -> VIEW_TYPE_PROPOSITION
            is DisruptionItem -> VIEW_TYPE_DISRUPTION
            else -> throw IllegalArgumentException("Unknown item view type: $item, position: $position")
        }
    }

    /**
     * Only search and proposition rows return a clickable view; all other rows give null.
     */
    public override fun getClickableView(viewHolder: ViewHolder): View? {
        return when (viewHolder.itemViewType) {
            VIEW_TYPE_SEARCH -> viewHolder.itemView
            VIEW_TYPE_PROPOSITION -> viewHolder.itemView
            else -> null
        }
    }

    override fun createNewViewHolder(
            parent: ViewGroup,
            viewType: Int,
    ): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SEARCH -> SearchViewHolder(inflater.inflate(R.layout.item_purchase_splash_search, parent, false))
            VIEW_TYPE_RATE -> RateViewHolder(inflater.inflate(R.layout.item_purchase_splash_rate, parent, false), fragment)
            VIEW_TYPE_PROPOSITION -> PropositionViewHolder(inflater.inflate(R.layout.item_proposition_splash, parent, false))
            VIEW_TYPE_DISRUPTION -> DisruptionViewHolder(inflater.inflate(R.layout.item_purchase_splash_disruption, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SearchItem -> (holder as SearchViewHolder).run {
                // A card icon replaces the image and drops any tint; with no icon the current
                // image is kept and tinted with the on-surface colour.
                item.travelPassIcon?.let { searchIcon.setImageResource(it); searchIcon.clearColorFilter() }
                        ?: searchIcon.setColorFilter(context.colorOnSurface, PorterDuff.Mode.SRC_IN)
            }
            is RateItem -> (holder as RateViewHolder).bind(item)
            is PropositionItem -> (holder as PropositionViewHolder).bind(item)
            is DisruptionItem -> (holder as DisruptionViewHolder).bind(item)
            else -> throw IllegalArgumentException("Unknown item type ")
        }
    }

    companion object {
        /**
         * Values must stay distinct and match both getItemViewType and createNewViewHolder.
         */
        const val VIEW_TYPE_SEARCH = 1
        const val VIEW_TYPE_RATE = 4
        const val VIEW_TYPE_PROPOSITION = 5
        const val VIEW_TYPE_DISRUPTION = 6
    }
}
