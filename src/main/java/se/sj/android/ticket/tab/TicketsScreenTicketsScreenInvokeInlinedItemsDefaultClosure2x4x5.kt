/*
 * Another default content-type function: every item gets a null content type.
 */
package se.sj.android.ticket.tab

object TicketsScreenTicketsScreenInvokeInlinedItemsDefaultClosure2x4x5 : (Any?) -> Nothing? {
  override operator fun invoke(item: Any?): Nothing? {
    return null
  }
}
