/*
 * Turns an index into a key by passing the index and items[index] to key.
 */
package com.melsanor.travel_pass.select

class SelectTravelPassScreenSelectTravelPassScreenInvokeInlinedItemsIndexedDefaultClosure2x3x1(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
