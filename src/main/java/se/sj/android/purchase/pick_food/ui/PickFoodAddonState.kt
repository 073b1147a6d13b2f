/*
 * Describes one food addon offered on the pick-food screen, carrying both a money price and a
 * point price plus a priceType value.
 */
package se.sj.android.purchase.pick_food.ui

import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.PriceType

/**
 * As a data class, instances compare equal by all eight fields.
 */
data class PickFoodAddonState(
    val id: String,
    val addonType: AddonType,
    val productCode: String,
    val name: String,
    val description: String,
    val price: Price,
    val pointPrice: PointPrice,
    val priceType: PriceType,
)
