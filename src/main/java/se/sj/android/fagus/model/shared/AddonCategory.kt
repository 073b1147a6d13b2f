/*
 * Groups the add-ons of one type with the category's lowest price, plus an optional lowest point
 * price. The companion holds samples built from one preview add-on each.
 */
package se.sj.android.fagus.model.shared

data class AddonCategory(
    val addonType: AddonType,
    val addons: List<Addon>,
    val fromPrice: Price,
    val fromPointPrice: PointPrice?
) {
    companion object {
        val mockedBreakfast = AddonCategory(
            AddonType.BREAKFAST,
            listOf(Addon.previewBreakfast()),
            Price.preview(),
            PointPrice.preview()
        )
        val mockedMeal = AddonCategory(
            AddonType.MEAL,
            listOf(Addon.previewMeal()),
            Price.preview(),
            PointPrice.preview()
        )
    }
}
