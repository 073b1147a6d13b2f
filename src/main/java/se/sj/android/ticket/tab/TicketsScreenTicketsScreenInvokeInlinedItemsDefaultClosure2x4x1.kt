/*
 * Default content-type function for list items that ignores the item and always returns null.
 */
package se.sj.android.ticket.tab

object TicketsScreenTicketsScreenInvokeInlinedItemsDefaultClosure2x4x1 : (Any?) -> Nothing? {
  override operator fun invoke(item: Any?): Nothing? {
    return null
  }
}
