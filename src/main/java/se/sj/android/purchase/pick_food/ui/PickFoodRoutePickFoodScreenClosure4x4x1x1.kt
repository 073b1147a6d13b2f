package se.sj.android.purchase.pick_food.ui

/** Callback for a tappable item card. */
internal class PickFoodRoutePickFoodScreenClosure4x4x1x1(
    private val onAddonSelected: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(addonId: String) {
        // Passes the tapped addon id on to the selection callback.
        onAddonSelected(addonId)
    }
}
