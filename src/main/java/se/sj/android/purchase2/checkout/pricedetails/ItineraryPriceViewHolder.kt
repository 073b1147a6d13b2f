/*
 * Binds an ItineraryPriceItem into the price info row layout through view binding. It joins class
 * and flexibility into the label and formats the price into the value.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.view.ViewGroup

import com.melsanor.apputils.common.ui.inflate

import se.sj.android.R
import se.sj.android.databinding.ItemPriceDetailsPriceInfoRowBinding
import se.sj.android.presentation.Prices

@Suppress("LeakingThis")
internal class ItineraryPriceViewHolder(
    parent: ViewGroup,
) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_price_info_row)) {

    private val binding = ItemPriceDetailsPriceInfoRowBinding.bind(itemView)

    fun bind(item: ItineraryPriceItem) {
        val price = item.price
        val priceClass = item.priceClass
        // A null flexibility becomes empty, so the label shows just the class instead of the word
        // null.
        val flexibility = item.flexibility ?: ""

        with(binding) {
            label.text = "$priceClass $flexibility"
            with(value) {
                // Missing and free prices both leave the value blank; otherwise the format call
                // with true supplies the content description text.
                if (price == null || price.isFree) {
                    text = ""
                } else {
                    text = Prices.format(price, context)
                    contentDescription = Prices.format(price, context, true)
                }
            }
        }
    }
}
