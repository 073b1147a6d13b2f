/*
 * Accepts I/O errors except ApiException: a plain IOException gives true, an ApiException false.
 */
package se.sj.android.purchase.discounts.payment.mvp

import java.io.IOException

import se.sj.android.api.ApiException

internal object PayDiscountPresenterImplOnStartClosure6x3x2 : (Throwable) -> Boolean {
    override fun invoke(e: Throwable) = e is IOException && e !is ApiException
}
