// Base fragment of the cancel, rebook and change departure screens, written from what its subclasses use.
package se.sj.android.ticket.modify

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import se.sj.android.R
import se.sj.android.presentation.Prices
import se.sj.android.purchase.JourneyDetails
import se.sj.android.ui.BaseFragment

/**
 * Finds the views that the modify layouts share (toolbar, list, price snackbar and continue
 * button) and implements the parts of [ModifyTicketView] that are the same on every screen.
 */
abstract class ModifyTicketFragment : BaseFragment(), ModifyTicketView {

    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var priceLayout: View
    lateinit var continueButton: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        priceLayout = view.findViewById<View>(R.id.price_layout)!!
        continueButton = view.findViewById<Button>(R.id.continue_button)!!
        continueButton.setOnClickListener { onClickContinue(it) }
        // Prices and the continue button show once the order is loaded (see startTransition).
        priceLayout.isVisible = false
        continueButton.isVisible = false
    }

    abstract fun onClickContinue(view: View)

    /**
     * Fills the price snackbar: the voucher amount, and the refund as money or points.
     */
    protected fun showPrices(voucherAmount: Double, repayAmount: Double, repayPoints: Int, journeyDetails: JourneyDetails?) {
        priceLayout.findViewById<TextView>(R.id.voucher_value)!!.text = Prices.formatMonetaryPrice(voucherAmount)
        priceLayout.findViewById<TextView>(R.id.refund_value)!!.text = if (repayPoints > 0) {
            Prices.formatPointPrice(repayPoints, requireContext())
        } else {
            Prices.formatMonetaryPrice(repayAmount)
        }
        priceLayout.isVisible = true
    }

    override fun showPriceInformation(showVoucherAmount: Boolean, showRepayAmount: Boolean) {
        priceLayout.findViewById<View>(R.id.voucher_layout)!!.isVisible = showVoucherAmount
        priceLayout.findViewById<View>(R.id.refund_layout)!!.isVisible = showRepayAmount
    }

    override fun showProgress() {
        view?.findViewById<View>(R.id.progress)?.isVisible = true
    }

    override fun hideProgress() {
        view?.findViewById<View>(R.id.progress)?.isVisible = false
    }

    override fun onError(throwable: Throwable) {
        showError(throwable)
    }

    override fun onFinishWithError(throwable: Throwable) {
        finishWithError(throwable)
    }
}
