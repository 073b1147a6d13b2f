package se.sj.android.purchase.price_details.ui

// Default item key: no key for any item.
object PriceDetailsScreenPriceDetailsScreenLambdaLambdaInlinedItemsDefaultClosure3x1x1 : (Any?) -> Nothing? {
    /**
     * Returning null for every item means items get no explicit key.
     */
    override fun invoke(item: Any?): Nothing? = null
}
