package se.sj.android.purchase2.bookingsummary

import se.sj.android.api.objects.Price

/**
 * Change payload of a summary row whose selected price changed from [oldPrice] to [newPrice].
 */
data class NewPrices(val oldPrice: Price, val newPrice: Price)
