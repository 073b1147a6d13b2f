package se.sj.android.purchase.pick_food

// Maps an item index to the content type of the item at that index.
class PickFoodScreenPickFoodScreenLambdaInlinedItemsDefaultClosure3x3(
  private val contentType: (Any?) -> Any?,
  private val items: List<*>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    // Throws if index is outside items; the content type comes from the item there.
    return contentType(items[index])
  }
}
