/*
 * Turns a list index into a content type by applying the captured function to items[index].
 */
package se.sj.android.purchase.price_details.ui

class PriceDetailsScreenPriceDetailsScreenLambdaLambdaInlinedItemsDefaultClosure3x1x3(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
