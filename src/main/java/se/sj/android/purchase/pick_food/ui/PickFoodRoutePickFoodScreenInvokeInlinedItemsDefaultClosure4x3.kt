/*
 * Maps a list index to its item's content type; an index outside items throws from the list
 * access.
 */
package se.sj.android.purchase.pick_food.ui

/** Content-type lookup by index in [items]. */
class PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
