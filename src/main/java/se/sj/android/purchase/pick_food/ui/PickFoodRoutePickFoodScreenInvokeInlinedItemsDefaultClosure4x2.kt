package se.sj.android.purchase.pick_food.ui

/** Key lookup by index in [items]. */
class PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x2(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Index must lie within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
