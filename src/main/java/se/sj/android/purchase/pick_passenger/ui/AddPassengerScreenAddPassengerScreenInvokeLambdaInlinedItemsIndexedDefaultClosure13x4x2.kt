package se.sj.android.purchase.pick_passenger.ui

internal class AddPassengerScreenAddPassengerScreenInvokeLambdaInlinedItemsIndexedDefaultClosure13x4x2(
  private val items: List<AddPassengerItem>,
) : (Int) -> Any? {

  /**
   * Reading items[index] still fails on an index outside the list, even though the item itself is
   * never used.
   */
  override fun invoke(index: Int): Any? {
    items[index]
    // All items share the default (null) content type.
    return null
  }
}
