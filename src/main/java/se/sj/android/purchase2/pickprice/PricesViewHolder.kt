// Stand-in written from its users (the purchase2/pickprice adapter/screens that name it): a list row holder of purchase2/pickprice (the source file is missing).
package se.sj.android.purchase2.pickprice

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import se.sj.android.R
import se.sj.android.purchase2.timetable.PriceView
import se.sj.android.purchase2.ui.TimetableCompartmentsPrices
import se.sj.android.purchase2.ui.TimetableFlexibilityPrices
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.purchase2.ui.TimetableTrainType

/**
 * Base of the price grids of the price picker: one column per class, one row per flexibility
 * (fix, flex, full). Each price cell keeps its bound price in its tag, which its click listener reads.
 */
abstract class PricesViewHolder(
    itemView: View,
    val listener: PickJourneyPriceAdapter.Listener,
) : PickJourneyPriceViewHolder(itemView) {

    /**
     * The clickable price cells of the concrete grid.
     */
    abstract val priceContainers: List<View>

    abstract fun bind(item: PricesItem)

    /**
     * Each pair is a price cell and the flexibility text of its row; the same listener is used for
     * every cell, and what it does depends on the cell's tag at click time.
     */
    protected fun List<Pair<View, String?>>.setClickListeners(
        actionRetry: View,
        actionTicketTypeInfo: View,
        headerView: TextView,
    ) {
        actionRetry.setOnClickListener { listener.retryPrices() }
        actionTicketTypeInfo.setOnClickListener { listener.showTicketTypeInformation() }
        forEach { (container, flexText) ->
            container.setOnClickListener {
                // Only bindColumn sets the tag, and only to an affordable available price; a null
                // or other tag makes the click do nothing.
                val price = container.tag as? TimetablePrice.Available ?: return@setOnClickListener
                // Hands the price, the header view and the row's flexibility text to
                // PricesViewHolderSetClickListenersClosure3x1x1 as it stands.
                PricesViewHolderSetClickListenersClosure3x1x1(this@PricesViewHolder, price, headerView, flexText).invoke()
            }
        }
    }

    /**
     * The extension above compiles to a method with the same JVM signature, list first, so this
     * overload needs its own JVM name to avoid a clash.
     */
    @JvmName("setClickListenersOf")
    protected fun setClickListeners(
        prices: List<Pair<View, String?>>,
        actionRetry: View,
        actionTicketTypeInfo: View,
        headerView: TextView,
    ) = prices.setClickListeners(actionRetry, actionTicketTypeInfo, headerView)

    /** Binds the two-column grid: standard (or seat) on the left, comfort (or compartment) on the right. */
    protected fun bindViews(
        item: PricesItem,
        headerLeft: TextView,
        headerRight: TextView,
        progressBar: ProgressBar,
        errorText: TextView,
        actionRetry: View,
        priceLeftFix: PriceView,
        priceLeftFlex: PriceView,
        priceLeftFull: PriceView,
        priceRightFix: PriceView,
        priceRightFlex: PriceView,
        priceRightFull: PriceView,
        priceLeftFixContainer: View,
        priceLeftFlexContainer: View,
        priceLeftFullContainer: View,
        priceRightFixContainer: View,
        priceRightFlexContainer: View,
        priceRightFullContainer: View,
        comfortDisclaimer: TextView,
        additionalPrice: TextView,
    ) {
        // Night trains relabel the columns as seat and compartment and take the right column from
        // compartment prices; other trains show standard and comfort.
        val isNightTrain = item.trainType == TimetableTrainType.NIGHT_TRAIN
        headerLeft.setText(if (isNightTrain) R.string.purchase_classTypeSeat_label else R.string.purchase_classTypeStandard_label)
        headerRight.setText(if (isNightTrain) R.string.purchase_classTypeCompartment_label else R.string.purchase_classTypeComfort_label)
        val cells = listOf(priceLeftFixContainer, priceLeftFlexContainer, priceLeftFullContainer, priceRightFixContainer, priceRightFlexContainer, priceRightFullContainer)
        // When prices are not loaded, bindState has already set up progress or error, and both
        // disclaimers are hidden before returning.
        val prices = bindState(item, progressBar, errorText, actionRetry, cells) ?: run {
            comfortDisclaimer.visibility = View.GONE
            additionalPrice.visibility = View.GONE
            return
        }
        // For a night train this is the cheapest compartment of the first journey part, or null,
        // which makes every right-hand cell not available.
        val right = if (isNightTrain) prices.compartment.flexibilityPrices() else prices.comfort
        bindColumn(item, prices, prices.standard, priceLeftFix, priceLeftFlex, priceLeftFull, priceLeftFixContainer, priceLeftFlexContainer, priceLeftFullContainer)
        bindColumn(item, prices, right, priceRightFix, priceRightFlex, priceRightFull, priceRightFixContainer, priceRightFlexContainer, priceRightFullContainer)
        // Runs after both columns so the child-in-lap block can overwrite the right column already
        // bound.
        bindDisclaimers(item, prices, comfortDisclaimer, additionalPrice, listOf(priceRightFix, priceRightFlex, priceRightFull), listOf(priceRightFixContainer, priceRightFlexContainer, priceRightFullContainer))
    }

    /** Binds the three-column grid: standard, standard plus and comfort, with the flexibility labels beside the rows. */
    protected fun bindViews(
        item: PricesItem,
        progressBar: ProgressBar,
        actionRetry: View,
        errorText: TextView,
        leftHeader: TextView,
        rightHeader: TextView,
        leftFix: PriceView,
        leftFlex: PriceView,
        leftFull: PriceView,
        rightFix: PriceView,
        rightFlex: PriceView,
        rightFull: PriceView,
        middleHeader: TextView,
        middleFix: PriceView,
        middleFlex: PriceView,
        middleFull: PriceView,
        flexibilityFix: TextView,
        flexibilityFlex: TextView,
        flexibilityFull: TextView,
        firstDivider: View,
        secondDivider: View,
        comfortDisclaimer: TextView,
        additionalPrice: TextView,
    ) {
        // All six labels are fixed for this grid, whatever the train type.
        leftHeader.setText(R.string.purchase_classTypeStandard_label)
        middleHeader.setText(R.string.purchase_classTypeStandardExtended_label)
        rightHeader.setText(R.string.purchase_classTypeComfort_label)
        flexibilityFix.setText(R.string.purchase_flexibilityFix_label)
        flexibilityFlex.setText(R.string.purchase_flexibilityFlex_label)
        flexibilityFull.setText(R.string.purchase_flexibilityFull_label)
        val cells = listOf(leftFix, leftFlex, leftFull, middleFix, middleFlex, middleFull, rightFix, rightFlex, rightFull)
        // The dividers follow the cells, so they vanish together while loading or after a failure.
        val prices = bindState(item, progressBar, errorText, actionRetry, cells + firstDivider + secondDivider) ?: run {
            comfortDisclaimer.visibility = View.GONE
            additionalPrice.visibility = View.GONE
            return
        }
        // This grid passes the price views as their own containers, so the tags and enabled state
        // go on the PriceViews themselves.
        bindColumn(item, prices, prices.standard, leftFix, leftFlex, leftFull, leftFix, leftFlex, leftFull)
        bindColumn(item, prices, prices.standardPlus, middleFix, middleFlex, middleFull, middleFix, middleFlex, middleFull)
        bindColumn(item, prices, prices.comfort, rightFix, rightFlex, rightFull, rightFix, rightFlex, rightFull)
        bindDisclaimers(item, prices, comfortDisclaimer, additionalPrice, listOf(rightFix, rightFlex, rightFull), listOf(rightFix, rightFlex, rightFull))
    }

    /** Shows the progress or the error for prices not loaded, and returns the loaded prices. */
    private fun bindState(
        item: PricesItem,
        progressBar: ProgressBar,
        errorText: TextView,
        actionRetry: View,
        cells: List<View>,
    ): TimetablePrices.Success? {
        val prices = item.prices
        // For example, Loading shows the spinner, hides the error and retry, and makes the cells
        // invisible, so the function returns null.
        progressBar.visibility = if (prices is TimetablePrices.Loading) View.VISIBLE else View.GONE
        errorText.visibility = if (prices is TimetablePrices.Failed) View.VISIBLE else View.GONE
        actionRetry.visibility = errorText.visibility
        if (prices is TimetablePrices.Failed) errorText.setText(R.string.purchase2_priceLoadFailed_error_title)
        // INVISIBLE rather than GONE keeps the cells' space, so the grid keeps its size between
        // states.
        val visibility = if (prices is TimetablePrices.Success) View.VISIBLE else View.INVISIBLE
        cells.forEach { it.visibility = visibility }
        return prices as? TimetablePrices.Success
    }

    /**
     * Binds one class column, row by row: fix takes regular, flex takes rebookable and full takes
     * refundable.
     */
    private fun bindColumn(
        item: PricesItem,
        prices: TimetablePrices.Success,
        column: TimetableFlexibilityPrices?,
        fix: PriceView,
        flex: PriceView,
        full: PriceView,
        fixContainer: View,
        flexContainer: View,
        fullContainer: View,
    ) {
        val isNightTrain = item.trainType == TimetableTrainType.NIGHT_TRAIN
        listOf(
            Triple(fix, fixContainer, column?.regular),
            Triple(flex, flexContainer, column?.rebookable),
            Triple(full, fullContainer, column?.refundable),
        ).forEach { (priceView, container, price) ->
            if (price == null) {
                // A missing price, or a missing column, shows as not available with a spoken
                // variant, and the cleared tag makes clicks on it do nothing.
                priceView.setAsNotAvailable(R.string.purchase_priceUnavailable_label, R.string.purchase_priceUnavailable_voice)
                container.tag = null
            } else {
                priceView.setPrice(price, prices, isNightTrain)
                // An available price the traveller cannot afford is still drawn, but its cell is
                // disabled and carries no tag, so clicks on it are ignored.
                val offered = price is TimetablePrice.Available && price.canAfford
                container.tag = if (offered) price else null
                container.isEnabled = offered
            }
        }
    }

    private fun bindDisclaimers(
        item: PricesItem,
        prices: TimetablePrices.Success,
        comfortDisclaimer: TextView,
        additionalPrice: TextView,
        comfortViews: List<PriceView>,
        comfortContainers: List<View>,
    ) {
        // Comfort seats can't be booked with a child in lap.
        val comfortBlocked = item.haveChildInLap && item.trainType == TimetableTrainType.REGULAR
        // This overrides what bindColumn set for the comfort cells, which is why it must run after
        // the columns are bound.
        if (comfortBlocked) {
            comfortViews.forEach { it.setAsNotAvailable(R.string.purchase_priceUnavailable_label, R.string.purchase_priceUnavailable_voice) }
            comfortContainers.forEach { it.tag = null }
        }
        comfortDisclaimer.visibility = if (comfortBlocked) View.VISIBLE else View.GONE
        // If the selected price carries an additional price, its amount appears prefixed with a
        // plus sign; otherwise the line is hidden.
        val selected = prices.getSelected()
        if (selected != null && selected.hasAdditionalPrice) {
            additionalPrice.text = "+ " + se.sj.android.presentation.Prices.formatMonetaryPrice(selected.price.amount)
            additionalPrice.visibility = View.VISIBLE
        } else {
            additionalPrice.visibility = View.GONE
        }
    }

    /**
     * Only an Available compartment result yields prices; any other state, or no journey parts,
     * gives null.
     */
    private fun TimetableCompartmentsPrices.flexibilityPrices(): TimetableFlexibilityPrices? =
        (this as? TimetableCompartmentsPrices.Available)?.journeyParts?.firstOrNull()?.cheapestCompartment?.flexibility
}
