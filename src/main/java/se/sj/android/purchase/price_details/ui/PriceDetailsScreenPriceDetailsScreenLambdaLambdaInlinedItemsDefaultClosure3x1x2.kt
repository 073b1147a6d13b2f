/*
 * Turns a list index into an item key by applying the captured key function to items[index].
 */
package se.sj.android.purchase.price_details.ui

class PriceDetailsScreenPriceDetailsScreenLambdaLambdaInlinedItemsDefaultClosure3x1x2(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
