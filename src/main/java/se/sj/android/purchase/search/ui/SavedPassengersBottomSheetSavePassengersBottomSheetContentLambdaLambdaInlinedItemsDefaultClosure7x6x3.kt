/*
 * Maps an index to contentType(items[index]) and passes a null result through.
 */
package se.sj.android.purchase.search.ui

class SavedPassengersBottomSheetSavePassengersBottomSheetContentLambdaLambdaInlinedItemsDefaultClosure7x6x3(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {

    /**
     * Out-of-range indexes throw.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
