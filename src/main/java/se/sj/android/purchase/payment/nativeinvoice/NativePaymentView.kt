/*
 * Declares the callbacks a host gives a native payment form, and onJavaScriptCall returns false by
 * default, meaning the call was not handled.
 */
package se.sj.android.purchase.payment.nativeinvoice

import se.sj.android.purchase.journey.book.PaymentError

interface NativePaymentView {
	fun onInit(nativePaymentViewListener: NativePaymentViewListener, defaultEmail: String)
	fun onJavaScriptCall(functionName: String, args: String): Boolean {
		return false
	}

	fun onError(error: PaymentError)
}
