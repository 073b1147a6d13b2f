/*
 * Hands the received Uri to showPdf on the view given at construction.
 */
package se.sj.android.purchase2.checkout

import android.net.Uri

internal class CheckoutPresenterImplOnShowPurchaseTermsSelectedClosure(private val view: CheckoutView) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = view.showPdf(uri)
}
