/*
 * Payment bottom sheet with no payment details of its own: it only wires up injection, and its
 * Builder creates a plain instance, so all behaviour comes from the base sheet.
 */
package se.sj.android.purchase.payment

import android.content.Context
import se.sj.android.SJApplication

class GenericPaymentBottomSheetFragment : AuthenticationPaymentBottomSheetFragment() {
    override fun injectMembers(context: Context) {
        DaggerGenericPaymentBottomSheetComponent.builder().sjComponent(SJApplication.getSjComponent(this.context!!)).build().inject(this)
    }

    class Builder(context: Context) : PaymentBottomSheetFragment.Builder<GenericPaymentBottomSheetFragment.Builder, GenericPaymentBottomSheetFragment>(context) {
        override fun createFragment(): GenericPaymentBottomSheetFragment {
            return GenericPaymentBottomSheetFragment()
        }
    }
}
