/*
 * Turns an index-and-item key function into an index-only key by fetching the item from the
 * captured list.
 */
package se.sj.android.purchase.pick_passenger.ui

internal class AddPassengerScreenAddPassengerScreenInvokeLambdaInlinedItemsIndexedDefaultClosure13x4x1(
  private val key: (index: Int, item: AddPassengerItem) -> Any,
  private val items: List<AddPassengerItem>,
) : (Int) -> Any {

  override fun invoke(index: Int): Any {
    return key(index, items[index])
  }
}
