package se.sj.android.purchase.pick_food

// Default content type for list items: always null.
object PickFoodScreenPickFoodScreenLambdaInlinedItemsDefaultClosure3x1 : (Any?) -> Nothing? {
  /**
   * Returns null for any item, so all items share one content type.
   */
  override fun invoke(item: Any?): Nothing? = null
}
