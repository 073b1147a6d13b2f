package se.sj.android.purchase.search.ui

// Default content type for the passenger list items: none.
object SavedPassengersBottomSheetContentSavePassengersBottomSheetContentInvokeInlinedItemsDefaultClosure1x3x2x1 :
  (Any?) -> Nothing? {
  /**
   * Always returns null, so no item gets a content type.
   */
  override fun invoke(item: Any?): Nothing? = null
}
