/*
 * Builds the list for choosing a discount's extras. It holds a summary row, an optional
 * disturbance notice, a start date, a company contract spinner, and the alternate variant and
 * option cards, each mapped to its own view type and holder. Each setter for the discount, dates,
 * variant choice or contracts regenerates every row and reports the new total to the handler. Row
 * clicks either call the handler or toggle the variant and option choices kept here.
 * transactAndRebuildItems batches several changes into one rebuild, and saveState and restoreState
 * carry the choices across recreation.
 */
package se.sj.android.purchase.discounts.options

import se.sj.android.ui.HeaderViewHolder
import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Price
import se.sj.android.databinding.ItemDiscountDisturbanceBinding
import se.sj.android.databinding.ItemPurchaseDiscountCardBinding
import se.sj.android.databinding.ItemPurchaseDiscountPlannedDisturbanceBinding
import se.sj.android.purchase.SpinnerAdapter
import se.sj.android.purchase.SpinnerViewHolder
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountOption
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase.discounts.mvp.DiscountVariant
import se.sj.android.purchase.discounts.select.PlannedDisturbanceHeaderItem
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils

/**
 * Puts the header item's title resource on the holder's title view.
 */
internal fun HeaderViewHolder.bind(item: HeaderItem) {
	title.setText(item.title)
}

/**
 * The constructor startDate goes straight into the property's backing field, so it causes no
 * rebuild. Rows first appear once a setter or setCompanyContracts runs. canChangeDiscount controls
 * the change action on the summary card, and isRenewing adds the start date rows.
 */
class DiscountOptionsAdapter(
    context: Context,
    val handler: DiscountOptionsAdapterHandler,
    private val analytics: SJAnalytics,
    private val canChangeDiscount: Boolean,
    private val isRenewing: Boolean,
    startDate: LocalDate,
) : DiffUtilComparableAdapter<RecyclerView.ViewHolder, DiffUtilItem>(context),
    DividerDecoration.DividerDelegate {

    /**
     * Setting it rebuilds all rows; while it is null, createItems returns an empty list.
     */
    var discount: BookableDiscount? = null
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * Depth of nested transactAndRebuildItems calls; rebuildItems does nothing while this is above
     * zero.
     */
    private var transactionCount = 0

    var startDate: LocalDate = startDate
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * When non-null, it replaces the discount's own last valid date in the summary row.
     */
    var lastValidDate: LocalDate? = null
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * Null and false both mean the primary variant. True picks the alternate one if it exists.
     * Clicks only ever set true or false.
     */
    var isAlternateSelected: Boolean? = null
        set(value) {
            field = value
            rebuildItems()
        }

    /**
     * Choices are keyed by id and location, so one option id at two locations counts as two
     * entries. They are kept when the discount or variant changes and are matched against the
     * current variant when read.
     */
    private val selectedOptionIds: MutableSet<SelectedOption> = ArraySet()
    private var companyContracts: List<QualifiedCompanyContract> = emptyList()
    private var selectedCompanyContract: QualifiedCompanyContract? = null

    /**
     * Groups the selected variant's options by variantId; empty when no variant is selected.
     */
    private val discountGrouping: Map<String, List<DiscountOption>>
        get() {
            val options = selectedVariant?.availableOptions ?: return emptyMap()
            return options.groupBy { it.variantId }
        }

    /**
     * Gives the alternate variant only when isAlternateSelected is true and the discount has one.
     * Otherwise it gives the primary variant, or null when there is no discount.
     */
    val selectedVariant: DiscountVariant?
        get() =
            when {
                isAlternateSelected == true -> {
                    discount?.alternateVariant ?: discount?.primaryVariant
                }
                else -> {
                    discount?.primaryVariant
                }
            }

    /**
     * Options of the current variant whose id and location pair is stored. Stored pairs from other
     * variants are left out here but stay in the set.
     */
    val selectedOptions: Set<DiscountOption>
        get() {
            return selectedVariant?.availableOptions
                ?.filterTo(ArraySet()) { SelectedOption(it.id, it.location) in selectedOptionIds }
                ?: emptySet()
        }

    init {
        // One listener serves all clickable rows and acts on the type of the item at the clicked
        // position.
        setItemClickListener(object : RecyclerViewItemClickListener<RecyclerView.ViewHolder> {
            override fun onItemClicked(holder: RecyclerView.ViewHolder) {
                when (val item = getItem(holder.adapterPosition)) {
                    is StartDateItem -> {
                        handler.selectStartDate()
                    }
                    is PlannedDisturbanceHeaderItem -> {
                        handler.showPlannedDisturbanceInfo(discount?.discountGroup, item.plannedDisturbances)
                    }
                    is DiscountVariantItem -> {
                        // Flips the choice, with null becoming true; the setter then rebuilds the
                        // rows and the total.
                        isAlternateSelected = isAlternateSelected != true
                        if (isAlternateSelected == true) {
                            // Logged only when switching to the alternate variant.
                            analytics.logLegacyEvent("purchase: commuter ticket", "step2 addons")
                        }
                    }
                    is DiscountOptionItem -> {
                        // Batched so that removing and adding rebuild the rows only once.
                        transactAndRebuildItems {
                            if (item.isSelected) {
                                // Tapping a selected card deselects just that id and location
                                // pair.
                                selectedOptionIds.remove(SelectedOption(item.id, item.location))
                            } else {
                                // Drops every stored entry with this id at any location before
                                // adding the new one, so each option id keeps at most one
                                // location. E.g. with (X, A) chosen, tapping X at B leaves only
                                // (X, B).
                                selectedOptionIds.removeAll(DiscountOptionsAdapterClosure1x1x1(item))
                                selectedOptionIds.add(SelectedOption(item.id, item.location))
                                analytics.logLegacyEvent("purchase: commuter ticket", "step2 addons")
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Starts from the selected variant's price and adds each stored choice found in that variant
     * by both id and location; choices missing from it are skipped. The result is null when no
     * variant is selected. E.g. variant 500 with chosen options 50 and 30 gives 580.
     */
    fun calculateTotalPrice(): Price? {
        return selectedOptionIds.asSequence()
            .mapNotNull { selectedOption -> selectedVariant?.availableOptions?.find { discountOption -> discountOption.id == selectedOption.id && discountOption.location == selectedOption.location } }
            .map(DiscountOptionsAdapterCalculateTotalPriceClosure2)
            .fold(selectedVariant?.price) { total, optionPrice -> total?.plus(optionPrice) }
    }

    /**
     * Replaces both values together and rebuilds once.
     */
    fun setCompanyContracts(companyContracts: List<QualifiedCompanyContract>, selectedCompanyContract: QualifiedCompanyContract?) {
        this.companyContracts = companyContracts
        this.selectedCompanyContract = selectedCompanyContract
        rebuildItems()
    }

    /**
     * Only the start date row gets dividers.
     */
    override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int = when (vh) {
        is SingleLineViewHolder -> DividerDecoration.DIVIDER_ALL
        else -> DividerDecoration.DIVIDER_NONE
    }

    /**
     * The start date row, the variant and option cards and the disturbance header take clicks;
     * other rows return null and so take none.
     */
    override fun getClickableView(holder: RecyclerView.ViewHolder): View? =
        when (holder) {
            is SingleLineViewHolder,
            is DiscountOptionViewHolder,
            is DiscountPlannedDisturbanceHeaderViewHolder,
            -> holder.itemView

            else -> null
        }

    private fun rebuildItems() {
        // Skipped while a transaction is open; the outermost transaction rebuilds when it ends.
        if (transactionCount == 0) {
            setItems(createItems())
            // The handler is told only when a total exists, i.e. when a variant is selected.
            calculateTotalPrice()?.let(handler::onTotalPriceChanged)
        }
    }

    /**
     * Row order is: disturbance header, summary, disturbance text, start date, contracts, and then
     * the options header with the alternate card and option cards.
     */
    private fun createItems(): MutableList<DiffUtilItem> {
        val items = mutableListOf<DiffUtilItem>()

        discount?.let {
            val events = it.events
            // Logs the banner as shown on every rebuild that finds a planned disturbance.
            if (events.any { event -> event.type == "PLANNED_DISTURBANCE" }) {
                analytics.logDisturbanceBannerShown(it.fromStation.name, it.toStation.name, events.map { event -> event.category })
                items.add(PlannedDisturbanceHeaderItem(events))
            }
            // The adapter's last valid date wins; the discount's own date is the fallback.
            items.add(DiscountItem(it, startDate, lastValidDate ?: it.lastValidDate))
            if (events.any { event -> event.type == "PLANNED_DISTURBANCE" }) {
                // The primary variant description becomes disturbance text under its own header
                // only when a planned disturbance exists and the text is not empty.
                if (it.primaryVariant.description.isNotEmpty()) {
                    items.add(HeaderItem(R.string.purchase_disruptionInfo_label))
                    items.add(DiscountDisturbanceTextItem(it.primaryVariant.description))
                }
            }
            // Start date rows appear only when renewing.
            if (isRenewing) {
                items.add(HeaderItem(R.string.purchase_startDate_label))
                items.add(StartDateItem(startDate))
            }

            if (companyContracts.isNotEmpty()) {
                items.add(HeaderItem(R.string.purchase_companyContract_label))
                items.add(CompanyContractsItem(companyContracts, selectedCompanyContract))
            }

            val availableOptions = selectedVariant?.availableOptions ?: emptyList()
            // The options header appears if there is an alternate variant or at least one option.
            if (it.alternateVariant != null || availableOptions.isNotEmpty()) {
                items.add(HeaderItem(R.string.purchase_headerJourneyOptions_label))

                if (it.alternateVariant != null) {
                    // The alternate card shows its price difference from the primary, e.g. 900
                    // against 700 shows +200.
                    DiscountVariantItem(
                        id = it.alternateVariant.id,
                        title = it.alternateVariant.name,
                        description = it.alternateVariant.description,
                        addedPrice = it.alternateVariant.price.minus(it.primaryVariant.price),
                        isSelected = isAlternateSelected ?: false,
                    ).let { item ->
                        items.add(item)
                    }
                }

                // One card per option of the current variant; it is selected when its id and
                // location pair is stored.
                for (it in availableOptions) {
                    DiscountOptionItem(
                        option = it,
                        isSelected = SelectedOption(it.id, it.location) in selectedOptionIds,
                    ).also { item ->
                        val grouping = discountGrouping[item.id]
                        // Options with no grouping entry keep the default NONE.
                        if (grouping != null) {
                            // A group of one is NONE. Otherwise the first card is TOP, the last is
                            // BOTTOM and the rest are MIDDLE, e.g. three cards give TOP, MIDDLE,
                            // BOTTOM.
                            if (grouping.size == 1) {
                                item.groupingType = GroupingType.NONE
                            } else {
                                val index = grouping.indexOf(it)
                                item.groupingType = when (index) {
                                    0 -> GroupingType.TOP
                                    grouping.lastIndex -> GroupingType.BOTTOM
                                    else -> GroupingType.MIDDLE
                                }
                            }
                        }
                    }.let { item ->
                        items.add(item)
                    }
                }
            }
        }

        return items
    }

    /**
     * Sets both dates with a single rebuild.
     */
    fun setDates(startDate: LocalDate, lastValidDate: LocalDate?) {
        transactAndRebuildItems {
            this.startDate = startDate

            // When null, the discount's own last valid date is shown.
            this.lastValidDate = lastValidDate
        }
    }

    // Defers rebuilding until the block has finished, then rebuilds once.
    private inline fun transactAndRebuildItems(block: () -> Unit) {
        // Because of try/finally, the counter drops and the rebuild still runs if the block
        // throws.
        ++transactionCount
        try {
            block()
        } finally {
            --transactionCount
            rebuildItems()
        }
    }

    /**
     * Summary rows choose their layout by producer: null and SJ share the discount view, and
     * MOVINGO has its own. Unknown item types throw.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is DiscountItem -> when (discount?.discountProducer) {
                null, DiscountProducer.SJ -> VIEW_TYPE_DISCOUNT
                DiscountProducer.MOVINGO -> VIEW_TYPE_MOVINGO
            }
            is HeaderItem -> VIEW_TYPE_HEADER
            is StartDateItem -> VIEW_TYPE_ONE_LINE
            is CompanyContractsItem -> VIEW_TYPE_SPINNER
            is DiscountVariantItem, is DiscountOptionItem -> VIEW_TYPE_OPTION
            is PlannedDisturbanceHeaderItem -> VIEW_TYPE_PLANNED_DISTURBANCE_HEADER
            is DiscountDisturbanceTextItem -> VIEW_TYPE_DISTURBANCE_TEXT
            else -> throw IllegalArgumentException("Unknown item ${getItem(position)}")
        }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both summary layouts use the same holder and the same change-action setup.
            VIEW_TYPE_DISCOUNT -> DiscountViewHolder(inflater.inflate(R.layout.purchase_discount_overview, parent, false)).also {
                setup(it)
            }
            VIEW_TYPE_MOVINGO -> DiscountViewHolder(inflater.inflate(R.layout.purchase_movingo_overview, parent, false)).also {
                setup(it)
            }
            VIEW_TYPE_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.listheader_generic, parent, false))
            VIEW_TYPE_ONE_LINE -> SingleLineViewHolder(inflater.inflate(R.layout.item_1_line, parent, false))
            VIEW_TYPE_OPTION -> DiscountOptionViewHolder(ItemPurchaseDiscountCardBinding.inflate(inflater, parent, false))
            VIEW_TYPE_SPINNER -> SpinnerViewHolder(inflater.inflate(R.layout.item_purchase_spinner, parent, false))
            VIEW_TYPE_PLANNED_DISTURBANCE_HEADER -> DiscountPlannedDisturbanceHeaderViewHolder(
                ItemPurchaseDiscountPlannedDisturbanceBinding.inflate(inflater, parent, false))
            VIEW_TYPE_DISTURBANCE_TEXT -> DiscountDisturbanceTextViewHolder(ItemDiscountDisturbanceBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    private fun setup(viewHolder: DiscountViewHolder) {
        // The change action is shown and wired to the handler only when changing is allowed;
        // otherwise the layout's default stays.
        if (canChangeDiscount) {
            viewHolder.delegate.apply {
                actionChange.visibility = View.VISIBLE
                actionChange.setOnClickListener {
                    handler.onChangeDiscount()
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts its holder to the type that createNewViewHolder makes for that view
        // type, so the two mappings must stay in step.
        when (val item = getItem(position)) {
            is DiscountItem -> {
                (holder as DiscountViewHolder)
                    .bind(item)
            }
            is HeaderItem -> {
                (holder as HeaderViewHolder).bind(item)
            }
            is StartDateItem -> {
                (holder as SingleLineViewHolder).let {
                    val title = it.title
                    val context = it.itemView.context
                    title.compoundDrawableStart = (
                        context.getAttrTintedDrawable(
                            R.drawable.android_icon_calendar,
                            R.attr.colorOnSurface
                        )
                    )
                    title.text = PresentationUtils.formatLongRelativeDate(context, item.startDate.asJavaTimeLocalDate())
                }
            }
            is CompanyContractsItem -> {
                (holder as SpinnerViewHolder).bind(item.selectedCompanyContract, CompanyContractSpinnerAdapter(item.companyContracts))
            }
            is DiscountVariantItem -> {
                (holder as DiscountOptionViewHolder).also {
                    // Holders are reused, so the margin is set on every bind. Without margin
                    // params only the margin step is skipped, and bind still runs.
                    val layoutParams = it.binding.root.layoutParams as? ViewGroup.MarginLayoutParams
                        ?: return@also

                    // The variant card always sits 8 dp below the row above it.
                    layoutParams.topMargin = context.resources.dp2pxOffset(8f)
                    it.binding.root.layoutParams = layoutParams
                }
                    .bind(item)
            }
            is DiscountOptionItem -> {
                (holder as DiscountOptionViewHolder)
                    .also {
                        val layoutParams = it.binding.root.layoutParams as? ViewGroup.MarginLayoutParams
                            ?: return@also

                        // NONE and TOP cards start a group with 24 dp; MIDDLE and BOTTOM cards sit
                        // 8 dp under the card above.
                        layoutParams.topMargin = when (item.groupingType) {
                            GroupingType.MIDDLE, GroupingType.BOTTOM -> context.resources.dp2pxOffset(8f)
                            else -> context.resources.dp2pxOffset(24f)
                        }
                        it.binding.root.layoutParams = layoutParams
                    }
                    .bind(item)
            }
            is DiscountDisturbanceTextItem -> {
                (holder as DiscountDisturbanceTextViewHolder)
                    .binding.text.text = item.text
            }
            is PlannedDisturbanceHeaderItem -> {
                (holder as DiscountPlannedDisturbanceHeaderViewHolder)
                    .bind(item)
            }
        }
    }

    /**
     * Captures the variant choice and the option choices; the discount, dates and contracts are
     * not saved.
     */
    fun saveState() = SavedState(isAlternateSelected, selectedOptionIds)

    fun restoreState(savedState: SavedState) {
        isAlternateSelected = savedState.isAlternateSelected
        // The variant setter runs first and rebuilds, so the option entries added afterwards show
        // at the next rebuild.
        selectedOptionIds.addAll(savedState.selectedOptionIds)
    }

    @Parcelize
    data class SavedState(
        val isAlternateSelected: Boolean?,
        val selectedOptionIds: Set<SelectedOption>,
    ) : Parcelable

    /**
     * The spinner has a leading header row for no contract and forwards each pick to the handler.
     * The adapter's own contract fields change only through setCompanyContracts.
     */
    inner class CompanyContractSpinnerAdapter(contracts: List<QualifiedCompanyContract>) : SpinnerAdapter<QualifiedCompanyContract>(contracts) {

        override fun getViewResource(position: Int) = R.layout.item_purchase_spinner_dropdownview

        override fun getTextForHeader(context: Context): CharSequence = context.getText(R.string.purchase_noCompanyContractSelected_label)

        override fun onItemSelected(item: QualifiedCompanyContract?, position: Int) {
            handler.onCompanyContractSelected(item)
        }

        override fun insertHeader(): Boolean = true
    }

    /**
     * The ids must stay distinct, since getItemViewType and createNewViewHolder both switch on
     * them.
     */
    companion object {
        const val VIEW_TYPE_DISCOUNT = 1
        const val VIEW_TYPE_MOVINGO = 2
        const val VIEW_TYPE_HEADER = 3
        const val VIEW_TYPE_ONE_LINE = 4
        const val VIEW_TYPE_OPTION = 5
        const val VIEW_TYPE_SPINNER = 6
        const val VIEW_TYPE_PLANNED_DISTURBANCE_HEADER = 7
        const val VIEW_TYPE_DISTURBANCE_TEXT = 8
    }
}
