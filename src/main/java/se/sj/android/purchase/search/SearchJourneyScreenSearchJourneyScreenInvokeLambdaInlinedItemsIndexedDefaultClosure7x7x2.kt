package se.sj.android.purchase.search

internal class SearchJourneyScreenSearchJourneyScreenInvokeLambdaInlinedItemsIndexedDefaultClosure7x7x2(
    private val items: List<Any?>
) : (Int) -> Any? {
    // The item is looked up, but no content type is ever reported.
    override fun invoke(index: Int): Any? {
        // A null item and a non-null one both give null.
        return items[index]?.let { null }
    }
}
