/*
 * Feeds a ViewPager with one RecyclerView page per discount group that has items, drawn from a
 * fixed list of four DiscountsAdapters in a fixed order. setDiscountItems rebuilds the visible
 * subset and refreshes the pager, while instantiateItem and destroyItem create and drop pages
 * keyed by group. Per-group hierarchy state is captured in saveState, carried in SavedState's
 * parcel and reapplied by instantiateItem after restoreState. Selection events rise from each
 * DiscountsAdapter through onDiscountSelected, which notifies every adapter and then the outer
 * Handler.
 */
package se.sj.android.purchase.discounts.select

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.ui.dp2pxOffset
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountEvent
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountItem

internal class DiscountsPagerAdapter(
    private val context: Context,
    private val analytics: SJAnalytics,
    private val handler: Handler
) : PagerAdapter(), DiscountsAdapter.Handler {
    /**
     * Discounts adapters always show up in the same order.
     * If a certain discount group has no discount items then the corresponding adapter
     * should not be included in the list `visibleAdapters` that is used in the ViewPager.
     */
    private val views: MutableMap<DiscountGroup, RecyclerView> = ArrayMap()
    /**
     * Pending hierarchy states per group, filled by restoreState or saveState and consumed by
     * instantiateItem.
     */
    private val savedStates: MutableMap<DiscountGroup, SparseArray<Parcelable>> = ArrayMap()
    /**
     * Subset of adapters, in the same order, whose itemCount was positive at the last
     * setDiscountItems; pager positions index into it.
     */
    private val visibleAdapters: MutableList<DiscountsAdapter> = ArrayList()
    private val adapters = ImmutableList.of(
        DiscountsAdapter(context, this, DiscountGroup.OTHER, context.getText(R.string.purchase_otherDiscounts_title), analytics),
        DiscountsAdapter(context, this, DiscountGroup.THIRTY_DAY, context.getText(R.string.purchase_30DayDiscount_title), analytics),
        DiscountsAdapter(context, this, DiscountGroup.NINETY_DAY, context.getText(R.string.purchase_90DayDiscount_title), analytics),
        DiscountsAdapter(context, this, DiscountGroup.YEAR, context.getText(R.string.purchase_yearDiscount_title), analytics)
    )
    private var discountItems: List<PurchaseDiscountItem> = emptyList()
    /**
     * One pool shared by every page's RecyclerView, so row views can be reused across pages.
     */
    private val recyclerPool = RecyclerView.RecycledViewPool()

    /**
     * Each adapter receives the full item list plus the PLANNED_DISTURBANCE events of all items,
     * deduplicated by id keeping the first; events a,b and a,c give a,b,c.
     */
    fun setDiscountItems(discountItems: Collection<PurchaseDiscountItem>, fromStation: String, toStation: String) {
        this.discountItems = ImmutableList.copyOf(discountItems)
        visibleAdapters.clear()
        for (adapter in adapters) {
            // TODO Refactor: This is not optimal, but will be good enough for now.
            val plannedDisturbances = discountItems
                .flatMap(PurchaseDiscountItem::events)
                .filter { it.type == "PLANNED_DISTURBANCE" }
                .distinctBy { it.id }
            adapter.setDiscountData(discountItems, plannedDisturbances, fromStation, toStation)
            // Checked after setDiscountData, so an empty group gets no page; with items only in
            // THIRTY_DAY and YEAR the count is 2, at positions 0 and 1.
            if (adapter.itemCount > 0) {
                visibleAdapters.add(adapter)
            }
        }
        // Makes the pager re-query getItemPosition for its existing pages.
        notifyDataSetChanged()
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        super.restoreState(state, loader)
        // Any other state type is ignored; only the per-group page states are kept, to be applied
        // as pages are instantiated.
        if (state !is SavedState) {
            return
        }
        savedStates.putAll(state.savedStates)
    }

    /**
     * Position must lie in 0 until getCount.
     */
    fun getGroupAtPosition(position: Int) = visibleAdapters[position].discountGroup

    override fun getCount() = visibleAdapters.size

    /**
     * The page object is the RecyclerView itself.
     */
    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun getItemPosition(`object`: Any): Int {
        val adapter = (`object` as RecyclerView).adapter as DiscountsAdapter
        val index = visibleAdapters.indexOf(adapter)
        // POSITION_NONE makes the pager destroy a page whose group is no longer visible; otherwise
        // the page moves to its new index, e.g. after an earlier group disappears.
        return if (index < 0) POSITION_NONE else index
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val adapter = visibleAdapters[position]
        val recycler = RecyclerView(context).apply {
            // A fixed id, so saveHierarchyState and restoreHierarchyState find this view's state
            // under the same key.
            id = R.id.recycler_view
            setRecycledViewPool(recyclerPool)
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // With clipToPadding off, rows draw into the 8dp top and 56dp bottom padding while
            // scrolling, and the last row can scroll clear of the bottom gap.
            setPadding(
                0,
                context.resources.dp2pxOffset(8F),
                0,
                context.resources.dp2pxOffset(56F)
            )
            clipToPadding = false
        }
        container.addView(recycler)
        views[adapter.discountGroup] = recycler
        // Applied after the adapter and layout manager are set, so the restored state has a list
        // to act on.
        savedStates[adapter.discountGroup]?.let { recycler.restoreHierarchyState(it) }
        return recycler
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val recycler = `object` as RecyclerView
        container.removeView(recycler)
        val adapter = recycler.adapter as DiscountsAdapter
        views.remove(adapter.discountGroup)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // Pending states apply once; pages instantiated in later update passes start fresh.
        savedStates.clear()
    }

    override fun saveState(): Parcelable {
        // Only pages currently alive are captured, each into a fresh one-entry SparseArray.
        for ((group, view) in views) {
            SparseArray<Parcelable>(1).also {
                view.saveHierarchyState(it)
                savedStates[group] = it
            }
        }
        return SavedState(savedStates, selectedDiscountId)
    }

    /**
     * Selection shared with the DiscountsAdapters through their Handler interface.
     */
    override var selectedDiscountId: String? = null

    /**
     * Resolved on each read by matching primaryVariant ids among the BookableDiscount items; null
     * when nothing is selected or the id is not among the current items.
     */
    private val selectedDiscount: BookableDiscount?
        get() = discountItems.asSequence()
            .filterIsInstance<BookableDiscount>()
            .firstOrNull { it.primaryVariant.id == selectedDiscountId }

    override fun getPageTitle(position: Int) = visibleAdapters[position].title

    override fun onDiscountSelected(id: String) {
        // Repeating the current id is ignored, so neither the adapters nor the handler hear of it.
        if (id == selectedDiscountId) return
        selectedDiscountId = id
        // Every adapter is notified, including ones with no page.
        for (adapter in adapters) {
            adapter.onSelectedDiscountChanged()
        }
        handler.onDiscountSelected(selectedDiscount)
    }

    override fun showDiscountInfo(discount: BookableDiscount) {
        handler.showDiscountInfo(discount)
    }

    override fun showPlannedDisturbanceInfo(discountGroup: DiscountGroup, disturbances: List<DiscountEvent>) {
        handler.showPlannedDisturbanceInfo(discountGroup, disturbances)
    }

    /**
     * Index into the full four-adapter list, not visibleAdapters; -1 when none holds the
     * selection. A selection in YEAR gives 3 even with only two pages.
     */
    fun indexOfSelectedDiscount() = adapters.indices.firstOrNull { adapters[it].containsSelectedDiscount() } ?: -1

    interface Handler {
        /**
         * Called when a discount item is selected.
         */
        fun onDiscountSelected(selectedDiscount: BookableDiscount?)

        /**
         * Shows information about the [discount].
         */
        fun showDiscountInfo(discount: BookableDiscount)

        /**
         * Shows information about planned disturbances through the [disturbances].
         *
         * @param discountGroup the [DiscountGroup] where the disturbances originat from.
         * @param disturbances  the disturbances to be shown in the information
         */
        fun showPlannedDisturbanceInfo(discountGroup: DiscountGroup, disturbances: List<DiscountEvent>)
    }

    /**
     * Parcel layout: group count, then per group its enum name, entry count and key/parcelable
     * pairs, then the selected id; createFromParcel reads in exactly this order.
     */
    class SavedState(val savedStates: Map<DiscountGroup, SparseArray<Parcelable>>, val selectedDiscountId: String?) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(savedStates.size)
            for ((group, array) in savedStates) {
                dest.writeString(group.name)
                dest.writeInt(array.size())
                for (i in 0 until array.size()) {
                    dest.writeInt(array.keyAt(i))
                    dest.writeParcelable(array.valueAt(i), flags)
                }
            }
            dest.writeString(selectedDiscountId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    val size: Int = source.readInt()
                    // Insertion-ordered, so groups come back in the order they were written.
                    val savedStates: MutableMap<DiscountGroup, SparseArray<Parcelable>> = LinkedHashMap(size)
                    repeat(size) {
                        // Groups are stored by enum name, so a renamed DiscountGroup constant
                        // makes valueOf throw on older parcels.
                        val group = DiscountGroup.valueOf(source.readString()!!)
                        val stateSize = source.readInt()
                        val stateArray = SparseArray<Parcelable>(stateSize)
                        repeat(stateSize) {
                            stateArray.put(source.readInt(), source.readParcelable(SavedState::class.java.classLoader))
                        }
                        savedStates[group] = stateArray
                    }
                    return SavedState(savedStates, source.readString())
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
