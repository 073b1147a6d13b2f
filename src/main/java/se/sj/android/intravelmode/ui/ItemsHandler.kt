/*
 * Keeps the single child container of a scroll view in step with a list of in-travel-mode items,
 * with one child view per item. setItems starts a delayed transition built from the current
 * children, then passes the list to Differ, whose insert, change and remove callbacks add, rebind
 * or drop child views at the indexes it reports. Each child view stores its view holder under the
 * tag_view_holder tag, and later rebinds and transitions find the holder through that tag.
 * didRemove is cleared before each diff and set by any removal, so that the view scrolls back to
 * the top afterwards.
 */
package se.sj.android.intravelmode.ui

import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.R
import se.sj.android.core.Navigator
import se.sj.android.databinding.ItmArrivalInfoBinding
import se.sj.android.databinding.ItmCardSegmentBinding
import se.sj.android.databinding.ItmChangeDepartureBinding
import se.sj.android.databinding.ItmConnectionsLayoutBinding
import se.sj.android.databinding.ItmDeparturesBinding
import se.sj.android.databinding.ItmDisruptedJourneyBinding
import se.sj.android.databinding.ItmDisruptionInfoBinding
import se.sj.android.databinding.ItmInfoBannerBinding
import se.sj.android.databinding.ItmNotificationSwitchBinding
import se.sj.android.databinding.ItmOtherOperatorInfoBinding
import se.sj.android.databinding.ItmRemoteInformationBannerBinding
import se.sj.android.databinding.ItmResPlusInfoBinding
import se.sj.android.databinding.ItmRuleWarningsBinding
import se.sj.android.databinding.ItmUntrustedJourneyWarningsBinding
import se.sj.android.databinding.ItmWelcomeOnboardBinding
import se.sj.android.intravelmode.models.ArrivalInfoItem
import se.sj.android.intravelmode.models.ArrivalNotificationInfo
import se.sj.android.intravelmode.models.ChangeDepartureAction
import se.sj.android.intravelmode.models.ConnectionsInfo
import se.sj.android.intravelmode.models.DeparturesInfo
import se.sj.android.intravelmode.models.DisruptionAction
import se.sj.android.intravelmode.models.DisruptionInfo
import se.sj.android.intravelmode.models.InfoBanner
import se.sj.android.intravelmode.models.OtherOperatorInfo
import se.sj.android.intravelmode.models.PreorderWarningBannerItem
import se.sj.android.intravelmode.models.RemoteInformationBannerItem
import se.sj.android.intravelmode.models.ResPlusInfo
import se.sj.android.intravelmode.models.RuleWarnings
import se.sj.android.intravelmode.models.SecondClassCalmInfoBannerItem
import se.sj.android.intravelmode.models.SegmentActionCallback
import se.sj.android.intravelmode.models.SegmentInfo
import se.sj.android.intravelmode.models.TrafficInfoIsDownBannerItem
import se.sj.android.intravelmode.models.UntrustedJourneyWarnings
import se.sj.android.intravelmode.models.WelcomeOnboard
import se.sj.android.util.DiffUtilItem

/**
 * navigator and callback are only passed on to the view holders that take them, and scrollView's
 * first child must already exist when this is constructed.
 */
class ItemsHandler(
    private val navigator: Navigator,
    private val fragment: Fragment,
    private val scrollView: NestedScrollView,
    private val callback: SegmentActionCallback,
) {

    /**
     * The anonymous callback forwards each index Differ reports to the private methods below,
     * which use it directly as a child index of itemsContainer.
     */
    private val differ = Differ(object : Differ.DiffUtilComparableCallback<DiffUtilItem>() {
        override fun insertItem(index: Int, item: DiffUtilItem) {
            this@ItemsHandler.insertItem(index, item)
        }

        override fun changeItem(index: Int, item: DiffUtilItem) {
            this@ItemsHandler.changeItem(index, item)
        }

        override fun removeItem(index: Int, count: Int) {
            this@ItemsHandler.removeItem(index, count)
        }
    })

    /**
     * Read once at construction; the cast throws if the scroll view has no first child or that
     * child is not a ViewGroup.
     */
    private val itemsContainer = scrollView.getChildAt(0) as ViewGroup
    /**
     * Created lazily on the first insert, using the container's context.
     */
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(itemsContainer.context) }

    /**
     * Builds three phases: fade out, then bounds change, then fade in. The base Fade and
     * ChangeBounds go into every phase. For example, with two children whose holders are
     * TransitionsViewHolder, each phase set holds the base transition plus two holder transitions,
     * three in all.
     */
    private fun getTransition(): Transition {
        val exit = Fade(Fade.OUT)
        val exitSet = TransitionSet().apply { addTransition(exit) }

        val change = ChangeBounds()
        val changeSet = TransitionSet().apply { addTransition(change) }

        val enter = Fade(Fade.IN)
        val enterSet = TransitionSet().apply { addTransition(enter) }

        (0 until itemsContainer.childCount)
            .asSequence()
            .map { itemsContainer.getChildAt(it).getTag(R.id.tag_view_holder) }
            .filterIsInstance<TransitionsViewHolder>()
            .forEach {
                // Each holder's transitions are derived from the phase's base instance and added
                // to that phase's set, so they run in the same phase as the base.
                exitSet.addTransition(it.createExitTransition(exit))
                changeSet.addTransition(it.createChangeTransition(change))
                enterSet.addTransition(it.createEnterTransition(enter))
            }

        // Sequential ordering makes the phases run in the order they are added, so removed views
        // fade out before the others move, and new views fade in last.
        return TransitionSet()
            .setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
            .addTransition(exitSet)
            .addTransition(changeSet)
            .addTransition(enterSet)
    }

    /**
     * Set by removeItem during a diff and read by setItems right after it.
     */
    private var didRemove = false

    /**
     * beginDelayedTransition must run before the diff changes the container, so the transition
     * sees the starting layout and animates to the result. getTransition reads the children
     * present before the diff, so views inserted in this call add no holder-specific transitions.
     */
    fun setItems(items: ImmutableList<DiffUtilItem>) {
        TransitionManager.beginDelayedTransition(itemsContainer, getTransition())
        // Cleared before each diff so that a removal from an earlier call does not cause a scroll.
        didRemove = false
        differ.setItems(items)
        // A diff made only of inserts and changes leaves the scroll position as it is.
        if (didRemove) {
            // Scroll to top only if any items were removed
            if (scrollView.scrollY != 0) {
                scrollView.smoothScrollTo(0, 0)
            }
        }
    }

    /**
     * Picks the view holder by the item's runtime type, binds it, and adds its root at index. If
     * the item matches none of the branches, this throws IllegalArgumentException, so every item
     * type passed to setItems needs a branch here.
     */
    private fun insertItem(index: Int, item: DiffUtilItem) {
        val itemView: View
        val itemViewHolder: ITMViewHolder<*>
        when (item) {
            is TrafficInfoIsDownBannerItem -> {
                // Some holders inflate their own layout from layoutInflater and expose root.
                // Others receive a binding inflated here.
                val trafficInfoIsDownBannerViewHolder = TrafficInfoIsDownBannerViewHolder(fragment, layoutInflater)
                itemView = trafficInfoIsDownBannerViewHolder.root
                itemViewHolder = trafficInfoIsDownBannerViewHolder
                itemViewHolder.bind(item)
            }
            is RemoteInformationBannerItem -> {
                // The binding is inflated with the container as parent but not attached, so its
                // layout params fit the container and addView below still decides the position.
                val binding = ItmRemoteInformationBannerBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = RemoteInformationBannerViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            is SecondClassCalmInfoBannerItem -> {
                val infoBannerViewHolder = SecondClassCalmInfoBannerViewHolder(fragment, layoutInflater)
                itemView = infoBannerViewHolder.root
                itemViewHolder = infoBannerViewHolder
                itemViewHolder.bind(item)
            }
            is PreorderWarningBannerItem -> {
                val preorderWarningBannerViewHolder = PreorderWarningBannerViewHolder(fragment, itemsContainer, layoutInflater)
                itemView = preorderWarningBannerViewHolder.root
                itemViewHolder = preorderWarningBannerViewHolder
                itemViewHolder.bind(item)
            }
            is UntrustedJourneyWarnings -> {
                val binding = ItmUntrustedJourneyWarningsBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = UntrustedJourneyWarningsViewHolder(navigator, fragment, binding)
                itemViewHolder.bind(item)
            }
            is RuleWarnings -> {
                val binding = ItmRuleWarningsBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = RuleWarningsViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            is DisruptionAction -> {
                val binding = ItmDisruptedJourneyBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                val disruptedJourneyViewHolder = DisruptedJourneyViewHolder(fragment, callback, binding)
                itemViewHolder = disruptedJourneyViewHolder
                itemViewHolder.bind(item)
            }
            is ChangeDepartureAction -> {
                val binding = ItmChangeDepartureBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = ChangeDepartureViewHolder(fragment, callback, binding)
                itemViewHolder.bind(item)
            }
            is WelcomeOnboard -> {
                val binding = ItmWelcomeOnboardBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = WelcomeOnboardViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            is SegmentInfo -> {
                val binding = ItmCardSegmentBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = SegmentCardViewHolder(fragment, callback, binding)
                itemViewHolder.bind(item)
            }
            is InfoBanner -> {
                val binding = ItmInfoBannerBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = InfoBannerViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            is DisruptionInfo -> {
                val binding = ItmDisruptionInfoBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = DisruptionInfoViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            is DeparturesInfo -> {
                val binding = ItmDeparturesBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = DeparturesInfoViewHolder(fragment, callback, binding)
                itemViewHolder.bind(item)
            }
            is ConnectionsInfo -> {
                val binding = ItmConnectionsLayoutBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = ConnectionsViewHolder(fragment, callback, binding)
                itemViewHolder.bind(item)
            }
            is ArrivalInfoItem -> {
                val binding = ItmArrivalInfoBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = ArrivalInfoViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            is ArrivalNotificationInfo -> {
                val binding = ItmNotificationSwitchBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = ArrivalNotificationViewHolder(fragment, callback, binding)
                itemViewHolder.bind(item)
            }
            is ResPlusInfo -> {
                val binding = ItmResPlusInfoBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = ResPlusViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            is OtherOperatorInfo -> {
                val binding = ItmOtherOperatorInfoBinding.inflate(layoutInflater, itemsContainer, false)
                itemView = binding.root
                itemViewHolder = OtherOperatorViewHolder(fragment, binding)
                itemViewHolder.bind(item)
            }
            else -> throw IllegalArgumentException("Unknown item $item")
        }
        // changeItem and getTransition read the holder back from this tag, so a view added without
        // it is never rebound.
        itemView.setTag(R.id.tag_view_holder, itemViewHolder)
        // Inserting at index keeps the child order the same as the order Differ reports.
        itemsContainer.addView(itemView, index)
    }

    /**
     * The holder is cast to ITMViewHolder<DiffUtilItem> because the tag only keeps a raw object.
     */
    @Suppress("UNCHECKED_CAST")
    private fun changeItem(index: Int, item: DiffUtilItem) {
        val itemViewHolder = itemsContainer
            .getChildAt(index)
            ?.getTag(R.id.tag_view_holder) as? ITMViewHolder<DiffUtilItem>
        itemViewHolder?.bind(item)
    }

    /**
     * Removes count consecutive children starting at index and records that a removal happened, so
     * that setItems scrolls to the top.
     */
    private fun removeItem(index: Int, count: Int) {
        didRemove = true
        itemsContainer.removeViews(index, count)
    }

}
