/*
 * When invoked, casts the receiver to CancelTicketActivity and finishes that activity.
 */
package se.sj.android.ticket.cancel

internal class CancelTicketActivityOnCreateClosure1x1x2x3x12(private val receiver: Any?) :
    Function0<Unit> {
  override fun invoke() {
    (receiver as CancelTicketActivity).finish()
  }
}
