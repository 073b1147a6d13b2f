/*
 * Payment bottom sheet that can require BankID security authentication. Members are injected
 * through a Dagger component built from the application's SJ component. When authentication is
 * needed, an info view explains the requirement. The pay button's label, accessibility text,
 * BankID icon and click action all depend on the payment price and on that same need.
 */
package se.sj.android.purchase.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.presentation.Prices

open class AuthenticationPaymentBottomSheetFragment : PaymentBottomSheetFragment() {

    override fun injectMembers(context: Context) {
        DaggerAuthenticationPaymentBottomSheetComponent
                .builder()
                .sjComponent(SJApplication.getSjComponent(context))
                .build()
                .inject(this)
    }

    override fun createAuthenticationDetailsView(inflater: LayoutInflater?, parent: ViewGroup?): View? {
        val needSecurityAuthentication = needSecurityAuthentication
        return if (needSecurityAuthentication) {
            val root = LinearLayout(themedContext)
            root.orientation = LinearLayout.VERTICAL
            // Passing root as the parent attaches the inflated layout to the vertical
            // LinearLayout, so the wrapper is what gets returned; inflater must not be null here.
            inflater!!.inflate(R.layout.item_bankid_required_info, root as ViewGroup)
            (root.findViewById<View>(R.id.text) as TextView).text = getString(R.string.purchase_bankid_required_info_label)
            return root
        } else {
            null
        }
    }

    override fun setupPayButton(payButton: View) {
        // These !! calls assume the price is set and the button has text and icon children,
        // otherwise a NullPointerException is thrown.
        val paymentPrice = paymentPrice!!
        val textView = payButton.findViewById<TextView>(R.id.text)!!
        val icon = payButton.findViewById<ImageView>(R.id.icon)!!
        if (paymentPrice.isFree) {
            textView.setText(R.string.purchase_continue_action)
        } else {
            if (needSecurityAuthentication) {
                analytics.logLegacyEvent("buy trip: pay", "BankID verification shown", null)
                textView.text = getString(R.string.purchase_continueWithBankID_action,
                        Prices.format(paymentPrice, requireContext(), false))
                // contentDescription repeats the label with Prices.format's last flag set to true,
                // so screen readers get a different price form than the visible text.
                textView.contentDescription = getString(R.string.purchase_continueWithBankID_action,
                        Prices.format(paymentPrice, requireContext(), true))
                icon.visibility = View.VISIBLE
            } else {
                textView.text = getString(R.string.purchase_continueWithPrice_action,
                        Prices.format(paymentPrice, requireContext(), false))
                textView.contentDescription = getString(R.string.purchase_continueWithPrice_action,
                        Prices.format(paymentPrice, requireContext(), true))
            }
        }
        // The listener is set on every path, so a free payment also calls pay().
        payButton.setOnClickListener { pay() }
    }
}
