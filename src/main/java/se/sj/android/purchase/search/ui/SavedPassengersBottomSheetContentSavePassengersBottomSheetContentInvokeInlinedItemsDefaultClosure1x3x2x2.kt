package se.sj.android.purchase.search.ui

// Maps an item index to the key of the item at that index.
class SavedPassengersBottomSheetContentSavePassengersBottomSheetContentInvokeInlinedItemsDefaultClosure1x3x2x2(
  private val key: (Any?) -> Any,
  private val items: List<Any?>
) : (Int) -> Any {
  /**
   * Looks up the item at index and returns its key; an index outside the items list throws.
   */
  override fun invoke(index: Int): Any = key(items[index])
}
