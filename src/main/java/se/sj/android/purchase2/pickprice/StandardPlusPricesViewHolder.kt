/*
 * Shows a three-column price grid (left, middle and right, each with fix, flex and full rows)
 * inside a list row, inflating its own layout and passing it to PricesViewHolder with the adapter
 * listener. The binding is created once from that inflated itemView. The constructor wires click
 * handling column by column, and each bind call hands every view of the layout to the shared
 * bindViews routine, which decides what the row shows for a PricesItem.
 */
package se.sj.android.purchase2.pickprice

import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickpricePricesStandardPlusAvailableBinding
import se.sj.android.purchase2.timetable.PriceView

class StandardPlusPricesViewHolder(
    parent: ViewGroup,
    listener: PickJourneyPriceAdapter.Listener,
) : PricesViewHolder(parent.inflate(R.layout.item_pickprice_prices_standard_plus_available), listener) {
    /**
     * Binds to itemView, which the superclass constructor has already received, so the property
     * initializers below can read child views.
     */
    private val binding = ItemPickpricePricesStandardPlusAvailableBinding.bind(itemView)

    /**
     * Lists the nine price views in column order, left to right, and fix, flex, full within each
     * column; the map keeps only the first of each pair, so the additionalInfo views are not in
     * this list.
     */
    override val priceContainers = listOf(
        binding.priceLeftFix to binding.priceLeftFix.additionalInfo,
        binding.priceLeftFlex to binding.priceLeftFlex.additionalInfo,
        binding.priceLeftFull to binding.priceLeftFull.additionalInfo,
        binding.priceMiddleFix to binding.priceMiddleFix.additionalInfo,
        binding.priceMiddleFlex to binding.priceMiddleFlex.additionalInfo,
        binding.priceMiddleFull to binding.priceMiddleFull.additionalInfo,
        binding.priceRightFix to binding.priceRightFix.additionalInfo,
        binding.priceRightFlex to binding.priceRightFlex.additionalInfo,
        binding.priceRightFull to binding.priceRightFull.additionalInfo,
    ).map { (price, _) -> price }

    /**
     * Each column gets its own call with its three price/additionalInfo pairs and its own header,
     * while all three columns share the same retry and ticket-type-info actions.
     */
    init {
        val priceLeft = listOf(
            binding.priceLeftFix to binding.priceLeftFix.additionalInfo,
            binding.priceLeftFlex to binding.priceLeftFlex.additionalInfo,
            binding.priceLeftFull to binding.priceLeftFull.additionalInfo,
        )

        val priceMiddle = listOf(
            binding.priceMiddleFix to binding.priceMiddleFix.additionalInfo,
            binding.priceMiddleFlex to binding.priceMiddleFlex.additionalInfo,
            binding.priceMiddleFull to binding.priceMiddleFull.additionalInfo,
        )

        val priceRight = listOf(
            binding.priceRightFix to binding.priceRightFix.additionalInfo,
            binding.priceRightFlex to binding.priceRightFlex.additionalInfo,
            binding.priceRightFull to binding.priceRightFull.additionalInfo,
        )

        setClickListeners(priceLeft, binding.actionRetry, binding.actionTicketTypeInfo, binding.headerLeft)
        setClickListeners(priceMiddle, binding.actionRetry, binding.actionTicketTypeInfo, binding.headerMiddle)
        setClickListeners(priceRight, binding.actionRetry, binding.actionTicketTypeInfo, binding.headerRight)
    }

    /**
     * Fills the whole grid by passing every view to bindViews by name; swapping two arguments of
     * the same type, such as a left and a right view, would still compile but show prices in the
     * wrong column.
     */
    override fun bind(item: PricesItem) {
        bindViews(
            item = item,
            progressBar = binding.progressBar,
            actionRetry = binding.actionRetry,
            errorText = binding.errorText,
            leftHeader = binding.headerLeft,
            rightHeader = binding.headerRight,
            leftFix = binding.priceLeftFix,
            leftFlex = binding.priceLeftFlex,
            leftFull = binding.priceLeftFull,
            rightFix = binding.priceRightFix,
            rightFlex = binding.priceRightFlex,
            rightFull = binding.priceRightFull,
            middleHeader = binding.headerMiddle,
            middleFix = binding.priceMiddleFix,
            middleFlex = binding.priceMiddleFlex,
            middleFull = binding.priceMiddleFull,
            flexibilityFix = binding.flexibilityFix,
            flexibilityFlex = binding.flexibilityFlex,
            flexibilityFull = binding.flexibilityFull,
            firstDivider = binding.firstLineDivider,
            secondDivider = binding.secondLineDivider,
            comfortDisclaimer = binding.comfortDisclaimer,
            additionalPrice = binding.additionalPrice,
        )
    }
}
