/*
 * Finishes the held receiver, which the cast requires to be a RebookTicketActivity.
 */
package se.sj.android.ticket.rebook

internal class RebookTicketActivityOnCreateClosure1x1x2x1x1x15(private val receiver: Any?) :
    Function0<Unit> {
  override fun invoke() {
    (receiver as RebookTicketActivity).finish()
  }
}
