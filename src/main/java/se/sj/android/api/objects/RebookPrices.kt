/*
 * Pairs a cart token with the modification prices for a rebooking.
 */
package se.sj.android.api.objects

data class RebookPrices(
    val cartToken: String,
    val rebookPrices: List<Modificationprice>,
)
