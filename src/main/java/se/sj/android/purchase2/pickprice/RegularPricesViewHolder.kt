/*
 * View holder for a price row with a left and a right column, each holding fix, flex and full
 * price slots. Construction pairs each slot's container with its additional-info view, records the
 * six containers in priceContainers and wires click listeners for each column. bind then passes
 * every view of the layout to bindViews, which does the display work.
 */
package se.sj.android.purchase2.pickprice

import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickpricePricesBinding

class RegularPricesViewHolder(
    parent: ViewGroup,
    listener: PickJourneyPriceAdapter.Listener,
) : PricesViewHolder(
    itemView = parent.inflate(R.layout.item_pickprice_prices),
    listener = listener,
) {

    /**
     * Ordered left fix, flex, full, then right fix, flex, full, for six entries in all.
     */
    override val priceContainers: List<View>
    private val binding = ItemPickpricePricesBinding.bind(itemView)

    init {
        val left = with(binding) {
            listOf(
                priceLeftFixContainer to priceLeftFix.additionalInfo,
                priceLeftFlexContainer to priceLeftFlex.additionalInfo,
                priceLeftFullContainer to priceLeftFull.additionalInfo,
            )
        }
        val right = with(binding) {
            listOf(
                priceRightFixContainer to priceRightFix.additionalInfo,
                priceRightFlexContainer to priceRightFlex.additionalInfo,
                priceRightFullContainer to priceRightFull.additionalInfo,
            )
        }

        // Filled once in init from the same pairs, so its order matches the pair lists.
        priceContainers = left.map { it.first } + right.map { it.first }

        // Each column gets its own header view, so a click in the right column reads headerRight;
        // the retry and ticket-type info actions are shared by both columns.
        left.setClickListeners(binding.actionRetry, binding.actionTicketTypeInfo, binding.headerLeft)
        right.setClickListeners(binding.actionRetry, binding.actionTicketTypeInfo, binding.headerRight)
    }

    /**
     * Only forwards views; all display logic for the item lives in bindViews.
     */
    override fun bind(item: PricesItem) {
        bindViews(
            item = item,
            headerLeft = binding.headerLeft,
            headerRight = binding.headerRight,
            progressBar = binding.progressBar,
            errorText = binding.errorText,
            actionRetry = binding.actionRetry,
            priceLeftFix = binding.priceLeftFix,
            priceLeftFlex = binding.priceLeftFlex,
            priceLeftFull = binding.priceLeftFull,
            priceRightFix = binding.priceRightFix,
            priceRightFlex = binding.priceRightFlex,
            priceRightFull = binding.priceRightFull,
            priceLeftFixContainer = binding.priceLeftFixContainer,
            priceLeftFlexContainer = binding.priceLeftFlexContainer,
            priceLeftFullContainer = binding.priceLeftFullContainer,
            priceRightFixContainer = binding.priceRightFixContainer,
            priceRightFlexContainer = binding.priceRightFlexContainer,
            priceRightFullContainer = binding.priceRightFullContainer,
            comfortDisclaimer = binding.comfortDisclaimer,
            additionalPrice = binding.additionalPrice,
        )
    }
}
