/*
 * Callback that hands a chosen available price, the header's text as it is when the callback runs,
 * and a flex label to the holder's listener.
 */
package se.sj.android.purchase2.pickprice

import android.widget.TextView
import se.sj.android.R
import se.sj.android.purchase2.ui.TimetablePrice

internal class PricesViewHolderSetClickListenersClosure3x1x1(
    private val viewHolder: PricesViewHolder,
    private val price: TimetablePrice.Available,
    private val headerView: TextView,
    private val flexText: String?,
) : () -> Unit {

    override fun invoke() {
        viewHolder.listener.onPriceSelected(
            price,
            headerView.text.toString(),
            flexText.takeUnless { it == viewHolder.itemView.context.getString(R.string.purchase2_pickCompartment_label) },
        )
    }
}
