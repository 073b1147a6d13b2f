/*
 * Flat value for one addon choice: identity, product code, display text, both a money and a point
 * price, which price type applies, and a promo-code flag.
 */
package se.sj.android.purchase.pick_food

import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType

data class PickFoodAddonState(
    val id: String,
    val addonType: AddonType,
    val productCode: String,
    val name: String,
    val description: String,
    val price: Price,
    val pointPrice: PointPrice,
    val priceType: PriceType,
    val hasPromoCode: Boolean,
)
