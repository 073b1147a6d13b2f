package se.sj.android.purchase.pick_food.ui

/** Callback for a tappable item card. */
internal class PickFoodRoutePickFoodScreenClosure4x4x1x1(
    private val onAddonSelected: (String?) -> Unit,
) : (String) -> Unit {
    override fun invoke(addonId: String) {
        // Widens the non-null id to the nullable selection callback.
        onAddonSelected(addonId)
    }
}
