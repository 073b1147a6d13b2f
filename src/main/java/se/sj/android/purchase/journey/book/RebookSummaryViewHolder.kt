/*
 * Binds a rebooking price summary into one RecyclerView row. Each optional price (new journey,
 * voucher, unused voucher, booking fee, repay) is shown with its label only when its amount is
 * positive, and hidden otherwise. The total shows amountToPay, clamped at zero. bind must size the
 * voucher row before negateVoucherAmount runs, because that step reads the visibility just set.
 * The same item also drives an explanation button and a terms dialog, and each user action is
 * reported to an optional listener.
 */
package se.sj.android.purchase.journey.book

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.sj.android.R
import se.sj.android.api.objects.Price
import se.sj.android.presentation.Prices

class RebookSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * All views are looked up once, in the constructor, and the !! throws there if the inflated
     * layout lacks any of these ids.
     */
    private val newJourneyValue: TextView = view.findViewById(R.id.new_journey_value)!!
    private val newJourneyLabel: TextView = view.findViewById(R.id.new_journey_label)!!
    private val voucherValue: TextView = view.findViewById(R.id.voucher_amount_value)!!
    private val voucherLabel: TextView = view.findViewById(R.id.voucher_amount_label)!!
    private val unusedVoucherValue: TextView = view.findViewById(R.id.unused_voucher_amount_value)!!
    private val unusedVoucherLabel: TextView = view.findViewById(R.id.unused_voucher_amount_label)!!
    private val bookingFeeValue: TextView = view.findViewById(R.id.booking_fee_value)!!
    private val bookingFeeLabel: TextView = view.findViewById(R.id.booking_fee_label)!!
    private val totalPriceValue: TextView = view.findViewById(R.id.total_price_value)!!
    private val repayValue: TextView = view.findViewById(R.id.repay_value)!!
    private val repayLabel: TextView = view.findViewById(R.id.repay_label)!!
    private val repayDivider: View = view.findViewById(R.id.repay_divider)!!
    private val termsButton: Button = view.findViewById(R.id.terms_button)!!
    private val explanationButton: Button = view.findViewById(R.id.explanation_button)!!

    fun bind(
        rebookSummaryItem: RebookSummaryItem,
        summaryInteractionListener: RebookSummaryInteractionListener?,
    ) {
        setAmountAndVisibility(rebookSummaryItem.journeyPrice?.amount, newJourneyValue, newJourneyLabel)

        setAmountAndVisibility(rebookSummaryItem.voucherPrice?.amount, voucherValue, voucherLabel)
        setAmountAndVisibility(
            rebookSummaryItem.remainingVoucherPrice?.amount,
            unusedVoucherValue,
            unusedVoucherLabel
        )
        negateVoucherAmount(rebookSummaryItem.voucherPrice)

        setAmountAndVisibility(rebookSummaryItem.bookingFeePrice?.amount, bookingFeeValue, bookingFeeLabel)
        setAmountAndVisibility(rebookSummaryItem.repayPrice?.amount, repayValue, repayLabel)

        setTotalPrice(rebookSummaryItem)
        setExplanationButton(rebookSummaryItem, summaryInteractionListener)

        if (rebookSummaryItem.repayPrice != null && rebookSummaryItem.repayPrice!!.amount > 0) {
            repayDivider.visibility = View.VISIBLE
        } else {
            repayDivider.visibility = View.GONE
        }

        // Hide button if all items are out of view
        if ((rebookSummaryItem.voucherPrice == null || rebookSummaryItem.voucherPrice!!.amount <= 0) &&
            (rebookSummaryItem.remainingVoucherPrice == null || rebookSummaryItem.remainingVoucherPrice!!.amount <= 0) &&
            (rebookSummaryItem.repayPrice == null || rebookSummaryItem.repayPrice!!.amount <= 0)
        ) {
            // The terms explain only the voucher, unused voucher and repay amounts, so the button
            // is hidden when none of the three is positive.
            termsButton.visibility = View.GONE
        }

        termsButton.setOnClickListener {
            summaryInteractionListener?.onConceptsClick()

            // The view lookups come after show(), so they run on the shown dialog; any lookup may
            // still return null, which setTermVisibility tolerates.
            val dialog = MaterialAlertDialogBuilder(itemView.context).setView(R.layout.rebooking_terms).show()
            setTermVisibility(
                dialog.findViewById(R.id.voucher_label),
                dialog.findViewById(R.id.voucher_desc),
                rebookSummaryItem.voucherPrice
            )

            setTermVisibility(
                dialog.findViewById(R.id.remaining_voucher_label),
                dialog.findViewById(R.id.remaining_voucher_desc),
                rebookSummaryItem.remainingVoucherPrice
            )

            setTermVisibility(
                dialog.findViewById(R.id.repay_label),
                dialog.findViewById(R.id.repay_desc),
                rebookSummaryItem.repayPrice,
            )
        }
    }

    private fun setExplanationButton(
        rebookSummaryItem: RebookSummaryItem,
        summaryInteractionListener: RebookSummaryInteractionListener?,
    ) {
        // Flags a mismatch when the voucher covers the new tickets yet something is still to pay.
        // For example, journey 300, voucher 400 and amountToPay 49 shows the button and reports
        // true; journey 500 with voucher 400 hides it and reports false. The listener is told on
        // every bind.
        val newTicketsPrice = rebookSummaryItem.journeyPrice?.amount ?: 0.0
        val amountToBePaid = rebookSummaryItem.amountToPay.amount
        val voucherAmount = rebookSummaryItem.voucherPrice?.amount ?: 0.0
        if (newTicketsPrice <= voucherAmount && amountToBePaid > 0.0) {

            explanationButton.visibility = View.VISIBLE
            summaryInteractionListener?.onSumMismatch(true)

            // The click handler is replaced on each bind, reports the click, then shows a
            // message-only dialog.
            explanationButton.setOnClickListener {
                summaryInteractionListener?.onSumMismatchExplanationClicked()
                MaterialAlertDialogBuilder(itemView.context)
                    .setMessage(R.string.tickets_rebook_summary_why_pay_voucher_text)
                    .show()
            }
        } else {
            summaryInteractionListener?.onSumMismatch(false)
            explanationButton.visibility = View.GONE
        }
    }

    /**
     * Uses the same rule as the summary rows: a null price or an amount of zero or below hides
     * both views. Null views are skipped.
     */
    private fun setTermVisibility(labelView: TextView?, descView: TextView?, price: Price?) {
        labelView?.apply {
            visibility = if (price == null || price.amount <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        descView?.apply {
            visibility = if (price == null || price.amount <= 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Text and content description both come from Prices.formatMonetaryPrice, the second with its
     * flag set to true. A NaN amount fails both comparisons and reaches the last branch, so it is
     * hidden as well.
     */
    private fun setAmountAndVisibility(amount: Double?, value: TextView, label: TextView) {
        if (amount == null || amount <= 0) {
            value.visibility = View.GONE
            label.visibility = View.GONE
        } else if (amount > 0) {
            value.text = Prices.formatMonetaryPrice(amount)
            value.contentDescription = Prices.formatMonetaryPrice(amount, true)
            value.visibility = View.VISIBLE
            label.visibility = View.VISIBLE
        } else {
            value.visibility = View.GONE
            label.visibility = View.GONE
        }
    }

    private fun negateVoucherAmount(voucherPrice: Price?) {
        if (voucherValue.visibility == View.VISIBLE && voucherPrice != null) {
            voucherValue.text = Prices.formatMonetaryPrice(-voucherPrice.amount)
            voucherValue.contentDescription = Prices.formatMonetaryPrice(-voucherPrice.amount, true)
        } else {
            voucherValue.visibility = View.GONE
        }
    }

    /**
     * amountToPay is never null here. Zero or negative values, for example -20, show the formatted
     * amount of Price.ZERO instead.
     */
    private fun setTotalPrice(rebookSummaryItem: RebookSummaryItem) {
        val amountToPay = rebookSummaryItem.amountToPay.amount
        if (amountToPay <= 0) {
            totalPriceValue.text = Prices.formatMonetaryPrice(Price.ZERO.amount)
            totalPriceValue.contentDescription = Prices.formatMonetaryPrice(Price.ZERO.amount, true)
        } else {
            totalPriceValue.text = Prices.formatMonetaryPrice(amountToPay)
            totalPriceValue.contentDescription = Prices.formatMonetaryPrice(amountToPay, true)
        }
    }

    /**
     * onConceptsClick fires before the terms dialog opens, onSumMismatch fires on every bind, and
     * onSumMismatchExplanationClicked fires before the explanation dialog opens.
     */
    interface RebookSummaryInteractionListener {
        fun onConceptsClick()
        fun onSumMismatch(shown: Boolean)
        fun onSumMismatchExplanationClicked()
    }
}
