// Stand-in written from its users (the purchase2/checkout/pricedetails adapter/screens that name it): a list row holder of purchase2/checkout/pricedetails (the source file is missing).
package se.sj.android.purchase2.checkout.pricedetails

import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPriceDetailsTotalPriceBinding
import se.sj.android.presentation.Prices

/**
 * Inflates its layout once per holder and wires the read-more action in init, so bind only sets
 * texts and visibility and can run again whenever the row is reused.
 */
internal class TotalPriceViewHolder(
    parent: ViewGroup,
    listener: PriceDetailsAdapter.ClickListener,
) : PriceDetailsViewHolder(parent.inflate(R.layout.item_price_details_total_price)) {

    private val binding = ItemPriceDetailsTotalPriceBinding.bind(itemView)

    init {
        // Attached once here rather than in bind, so rebinding never stacks listeners; every click
        // goes to the adapter's listener no matter which item is bound.
        binding.familyDiscount.setOnReadMoreClickListener { listener.onFamilyDiscountInformationButtonClicked() }
    }

    fun bind(item: TotalPriceItem) {
        binding.totalPriceValue.text = Prices.format(item.totalPrice, itemView.context)
        // A second format call with the flag set becomes the screen-reader description, while the
        // visible text uses the default format.
        binding.totalPriceValue.contentDescription = Prices.format(item.totalPrice, itemView.context, true)
        // A free booking fee hides the whole fee row; any non-free fee shows it.
        val hasBookingFee = !item.bookingFee.isFree
        binding.bookingFeeLabel.visibility = if (hasBookingFee) View.VISIBLE else View.GONE
        // The value copies the label's visibility so the two always appear or vanish together.
        binding.bookingFeeValue.visibility = binding.bookingFeeLabel.visibility
        // The text is set even while the row is hidden, so it is already current if a later item
        // shows it.
        binding.bookingFeeValue.text = Prices.format(item.bookingFee, itemView.context)
        binding.familyDiscount.visibility = if (item.hasFamilyDiscount) View.VISIBLE else View.GONE
    }
}
