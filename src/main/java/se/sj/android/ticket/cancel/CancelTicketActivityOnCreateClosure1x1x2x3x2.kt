package se.sj.android.ticket.cancel

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to finish() on the activity, used as a callback that closes the flow.
 */
internal class CancelTicketActivityOnCreateClosure1x1x2x3x2(receiver: Any?) : FunctionReferenceImpl(
  0,
  receiver,
  CancelTicketActivity::class.java,
  "finish",
  "finish()V",
  0
),
    Function0<Unit> {
  override fun invoke() {
    (this.receiver as CancelTicketActivity).finish()
  }
}
