/*
 * Adapts a per-item content-type function to an index-based one: the index selects an item, and
 * the function then classifies it.
 */
package se.sj.android.ticket.tab

class TicketsScreenTicketsScreenInvokeInlinedItemsDefaultClosure2x4x3(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>
) : (Int) -> Any? {
  override operator fun invoke(index: Int): Any? {
    return contentType.invoke(items.get(index))
  }
}
