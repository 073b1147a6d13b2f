/*
 * Converts an untyped array of values into an immutable list of PriceInfoWithToken, keeping the
 * array's element order.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList

internal object CheckoutModelImplCombinePriceInfoObservablesClosure : (Array<Any>) -> List<CheckoutModelImpl.PriceInfoWithToken> {
    override fun invoke(objects: Array<Any>): List<CheckoutModelImpl.PriceInfoWithToken> {
        val priceInfo = ImmutableList.builder<CheckoutModelImpl.PriceInfoWithToken>(objects.size)
        // Every element must be a PriceInfoWithToken or the cast throws ClassCastException; an
        // empty array gives an empty list.
        objects.forEach { priceInfo.add(it as CheckoutModelImpl.PriceInfoWithToken) }
        return priceInfo.build()
    }
}
