package se.sj.android.api.objects

data class SJAPIDiscountServiceClassification(
    /**
     * Any of the `SERVICE_TYPE_*` defined at [se.sj.android.api.services.PriceFilterService].
     */
    val serviceType: String,
    /**
     * Either [PRICE_LEVEL_FIRST_CLASS] or [PRICE_LEVEL_SECOND_CLASS].
     */
    val priceLevel: String,
) {
    /**
     * Price level codes are compared verbatim against priceLevel; they are not human-readable
     * class names.
     */
    companion object {
        const val PRICE_LEVEL_FIRST_CLASS = "AL"
        const val PRICE_LEVEL_SECOND_CLASS = "NO"
    }
}
