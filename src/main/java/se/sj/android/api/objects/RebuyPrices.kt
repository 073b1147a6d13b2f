/*
 * Pairs a cart token with the modification prices for a rebuy.
 */
package se.sj.android.api.objects

data class RebuyPrices(
    val cartToken: String,
    val rebuyPrices: List<Modificationprice>,
)
