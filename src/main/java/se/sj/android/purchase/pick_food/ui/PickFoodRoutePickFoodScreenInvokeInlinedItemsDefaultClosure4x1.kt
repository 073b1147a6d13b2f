/*
 * Returning null for every item gives all list items the same content type.
 */
package se.sj.android.purchase.pick_food.ui

/**
 * Default `contentType` for [androidx.compose.foundation.lazy.LazyListScope.items].
 */
object PickFoodRoutePickFoodScreenInvokeInlinedItemsDefaultClosure4x1 : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
