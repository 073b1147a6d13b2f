package se.sj.android.purchase.pick_food.ui

/** The [LazyColumn] key for each add-on: its `id`. */
internal object PickFoodRoutePickFoodScreenClosure4x3 : (PickFoodAddonState) -> Any {
    /**
     * Ids must be unique within the list, because LazyColumn rejects duplicate keys.
     */
    override fun invoke(addon: PickFoodAddonState): Any = addon.id
}
