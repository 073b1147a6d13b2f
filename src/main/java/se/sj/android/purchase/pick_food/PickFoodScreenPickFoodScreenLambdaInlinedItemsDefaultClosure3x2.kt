package se.sj.android.purchase.pick_food

// Maps an item index to the key of the item at that index.
class PickFoodScreenPickFoodScreenLambdaInlinedItemsDefaultClosure3x2(
  private val key: (Any?) -> Any,
  private val items: List<*>,
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    // Throws if index is outside items; the key comes from the item there.
    return key(items[index])
  }
}
