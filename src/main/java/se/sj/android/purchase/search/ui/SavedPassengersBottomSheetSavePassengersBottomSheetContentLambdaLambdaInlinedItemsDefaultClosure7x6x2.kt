/*
 * Maps a list index to an item's key by calling key on items[index].
 */
package se.sj.android.purchase.search.ui

class SavedPassengersBottomSheetSavePassengersBottomSheetContentLambdaLambdaInlinedItemsDefaultClosure7x6x2(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Out-of-range indexes throw.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
