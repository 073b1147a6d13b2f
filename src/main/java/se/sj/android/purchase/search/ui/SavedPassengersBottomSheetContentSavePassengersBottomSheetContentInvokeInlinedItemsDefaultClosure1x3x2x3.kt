package se.sj.android.purchase.search.ui

// Maps an item index to the content type of the item at that index.
class SavedPassengersBottomSheetContentSavePassengersBottomSheetContentInvokeInlinedItemsDefaultClosure1x3x2x3(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>
) : (Int) -> Any? {
  /**
   * Returns the content type of the item at index; an index outside the list throws.
   */
  override fun invoke(index: Int): Any? = contentType(items[index])
}
