/*
 * Lazy-list key provider that maps a position to the result of the key function applied to that
 * position and its item.
 */
package se.sj.android.purchase.search

internal class SearchJourneyScreenSearchJourneyScreenInvokeLambdaInlinedItemsIndexedDefaultClosure7x7x1(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
