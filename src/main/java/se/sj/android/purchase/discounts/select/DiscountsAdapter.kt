/*
 * Builds the rows of a RecyclerView that lists the discounts of one DiscountGroup. setDiscountData
 * keeps only this group's items, sorts them, and stores the disturbance events and station names.
 * Every change rebuilds a flat row list in createItems and passes it to the base adapter's
 * setItems. The selected id is read from Handler at each rebuild, so onSelectedDiscountChanged
 * must be called after the selection changes for the rows to show it. Row clicks are sent back to
 * Handler according to the row's type.
 */
package se.sj.android.purchase.discounts.select

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.ItemPurchaseDiscountCardBinding
import se.sj.android.databinding.ItemPurchaseDiscountPlannedDisturbanceBinding
import se.sj.android.databinding.ItemSelectdiscountDiscountinfoBinding
import se.sj.android.databinding.ItemSelectdiscountMovingoHeaderBinding
import se.sj.android.databinding.ItemSelectdiscountNoMovingoYouthDiscountBinding
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DisabledDiscount
import se.sj.android.purchase.discounts.mvp.DiscountEvent
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountItem
import se.sj.android.util.DiffUtilItem

class DiscountsAdapter(
	context: Context,
	private val handler: Handler,
	val discountGroup: DiscountGroup,
	val title: CharSequence,
	val analytics: SJAnalytics
) : DiffUtilComparableAdapter<ViewHolder, DiffUtilItem>(context) {

	/**
	 * Holds only items whose discountGroup matches this adapter's group, sorted by their natural
	 * order, since sort() needs PurchaseDiscountItem to be comparable.
	 */
	private val discountsItems = mutableListOf<PurchaseDiscountItem>()
	private var plannedDisturbances: List<DiscountEvent> = listOf()
	private var fromStation: String = ""
	private var toStation: String = ""

	init {
		setItemClickListener(object : RecyclerViewItemClickListener<ViewHolder> {
			override fun onItemClicked(holder: ViewHolder) {
				val item = getItem((holder as ViewHolder).adapterPosition)
				// Only discount, info-button and disturbance-banner rows react to a click. Headers
				// and disabled discounts are ignored.
				when (item) {
					is DiscountItem -> handler.onDiscountSelected(item.discount.primaryVariant.id)
					is ShowDiscountInfoItem -> handler.showDiscountInfo(item.discount())
					is PlannedDisturbanceHeaderItem -> handler.showPlannedDisturbanceInfo(discountGroup, item.plannedDisturbances)
				}
			}
		})
	}

	fun containsSelectedDiscount(): Boolean {
		// Disabled discounts never count. The result is false when Handler's selected id is null
		// or belongs to another group.
		return discountsItems.any { item -> item is BookableDiscount && item.primaryVariant.id == handler.selectedDiscountId }
	}

	/**
	 * Replaces the previous contents rather than merging with them. An empty collection, or one
	 * with no items of this group, yields no rows at all.
	 */
	fun setDiscountData(discountItems: Collection<PurchaseDiscountItem>, discountEvents: List<DiscountEvent>, fromStation: String, toStation: String) {
		this.discountsItems.apply {
			clear()
			discountItems.forEach {
				if (it.discountGroup == discountGroup) {
					add(it)
				}
			}
			sort()
		}
		this.plannedDisturbances = discountEvents
		this.fromStation = fromStation
		this.toStation = toStation
		dispatchChanges()
	}

	fun onSelectedDiscountChanged() {
		dispatchChanges()
	}

	private fun dispatchChanges() {
		setItems(createItems())
	}

	private fun createItems(): List<DiffUtilItem> {
		val items = ArrayList<DiffUtilItem>()
		val selectedDiscountId = handler.selectedDiscountId
		// Gathers the event ids of this group's discounts, so the banner shows only disturbances
		// that touch them. For example, with discount events A and B and stored disturbances A and
		// C, the banner holds only A.
		val discountsEvents = discountsItems.flatMap(PurchaseDiscountItem::events)
		val discountEventIds = discountsEvents.map(DiscountEvent::id)
		val currentPlannedDistrubances = plannedDisturbances.filter { event -> discountEventIds.contains(event.id) }

		if (currentPlannedDistrubances.isNotEmpty()) {
			items += PlannedDisturbanceHeaderItem(currentPlannedDistrubances)
			// Runs on every rebuild that shows the banner, including rebuilds caused by a
			// selection change. It passes the categories of all stored disturbances, not just the
			// filtered ones.
			analytics.logDisturbanceBannerShown(fromStation, toStation, plannedDisturbances.map(DiscountEvent::category))
		}
		// Only the first Movingo bookable discount adds the header. The youth notice depends
		// solely on that first discount's consumer category.
		var movingoHeaderAdded = false
		discountsItems.forEach {
			if (it is BookableDiscount) {
				if (it.discountProducer == DiscountProducer.MOVINGO && !movingoHeaderAdded) {
					items += MovingoHeaderItem
					// "UN" is the youth consumer category
					if (it.consumerCategory.id == "UN") {
						items += NoMovingoYouthDiscountItem
					}
					movingoHeaderAdded = true
				}
				val discount = it as BookableDiscount
				// The flag marks the row as selected when its primary variant id equals Handler's
				// current selection.
				items += DiscountItem(discount, discount.primaryVariant.id == selectedDiscountId)
				if (discount.canShowDepartures) {
					// The info row is placed directly after its own discount row.
					items += ShowDiscountInfoItem.create(discount)
				}
			} else if (it is DisabledDiscount) {
				items += DisabledDiscountItem(it)
			}
		}
		items.trimToSize()
		return items
	}

	/**
	 * Enabled and disabled discounts share one view type, so both are bound by DiscountViewHolder.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (val item = getItem(position)) {
			is DiscountItem             -> VIEW_TYPE_DISCOUNT
			is MovingoHeaderItem        -> VIEW_TYPE_DISCOUNT_MOVINGO_HEADER
			is DisabledDiscountItem     -> VIEW_TYPE_DISCOUNT
			is ShowDiscountInfoItem     -> VIEW_TYPE_DISCOUNT_INFO_BUTTON
			is NoMovingoYouthDiscountItem -> VIEW_TYPE_NO_MOVINGO_YOUTH_DISCOUNT
			is PlannedDisturbanceHeaderItem -> VIEW_TYPE_PLANNED_DISTURBANCE_HEADER
			else                        -> throw IllegalArgumentException("Unknown item ${getItem(position)}")
		}
	}

	override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return when (viewType) {
			VIEW_TYPE_DISCOUNT -> DiscountViewHolder(ItemPurchaseDiscountCardBinding.inflate(inflater, parent, false))
			VIEW_TYPE_DISCOUNT_INFO_BUTTON -> DiscountInfoButtonViewHolder(ItemSelectdiscountDiscountinfoBinding.inflate(inflater, parent, false))
			VIEW_TYPE_PLANNED_DISTURBANCE_HEADER -> DiscountPlannedDisturbanceViewHolder(ItemPurchaseDiscountPlannedDisturbanceBinding.inflate(inflater, parent, false))
			VIEW_TYPE_DISCOUNT_MOVINGO_HEADER -> DiscountMovingoHeaderViewHolder(ItemSelectdiscountMovingoHeaderBinding.inflate(inflater, parent, false))
			VIEW_TYPE_NO_MOVINGO_YOUTH_DISCOUNT -> NoMovingoYouthDiscountInfoViewHolder(ItemSelectdiscountNoMovingoYouthDiscountBinding.inflate(inflater, parent, false))
			else                          -> throw IllegalArgumentException("Unknown view type $viewType")
		}
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		// The Movingo header and the youth-notice rows have no branch here, so their holders keep
		// the content they were inflated with.
		when (val item = getItem(position)) {
			is DiscountItem         -> (holder as DiscountViewHolder).bind(item)
			is DisabledDiscountItem -> (holder as DiscountViewHolder).bind(item)
			is ShowDiscountInfoItem -> (holder as DiscountInfoButtonViewHolder).bind(item)
			is PlannedDisturbanceHeaderItem -> (holder as DiscountPlannedDisturbanceViewHolder).bind(item)
		}
	}

	/**
	 * Owns the selection state; this adapter only reads selectedDiscountId and reports clicks.
	 */
	interface Handler {
		val selectedDiscountId: String?
		fun onDiscountSelected(id: String)
		fun showDiscountInfo(discount: BookableDiscount)
		fun showPlannedDisturbanceInfo(discountGroup: DiscountGroup, disturbances: List<DiscountEvent>)
	}

	companion object {
		/**
		 * The view type values only need to be distinct from one another; their numeric order has
		 * no effect.
		 */
		private const val VIEW_TYPE_DISCOUNT = 1
		private const val VIEW_TYPE_DISCOUNT_INFO_BUTTON = 2
		private const val VIEW_TYPE_DISCOUNT_MOVINGO_HEADER = 4
		private const val VIEW_TYPE_NO_MOVINGO_YOUTH_DISCOUNT = 5
		private const val VIEW_TYPE_PLANNED_DISTURBANCE_HEADER = 3
	}
}
