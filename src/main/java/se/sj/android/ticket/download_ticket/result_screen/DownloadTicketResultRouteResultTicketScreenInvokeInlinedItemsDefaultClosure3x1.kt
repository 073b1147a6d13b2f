/*
 * Item selector that maps every item to null, whatever it receives.
 */
package se.sj.android.ticket.download_ticket.result_screen

object DownloadTicketResultRouteResultTicketScreenInvokeInlinedItemsDefaultClosure3x1 : Function1<Any, Any?> {
  override fun invoke(item: Any) = null
}
