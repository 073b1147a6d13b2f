/*
 * Adapts a per-item key function to an index-based one by looking up the item in the captured list
 * first.
 */
package se.sj.android.ticket.tab

class TicketsScreenTicketsScreenInvokeInlinedItemsDefaultClosure2x4x2(
  private val key: (Any?) -> Any,
  private val items: List<Any?>
) : (Int) -> Any {
  override operator fun invoke(index: Int): Any {
    return key.invoke(items.get(index))
  }
}
