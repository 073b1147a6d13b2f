/*
 * Maps a list index to a key by applying the key function to the item at that index.
 */
package se.sj.android.features.tickets.userebookvalue.tickets

class UseRebookValueScreenUseRebookValueScreenInvokeInlinedItemsDefaultClosure1x1x3x2 (
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
): (Int) -> Any?{
    override fun invoke(index: Int): Any? = key(items[index])
}
