/*
 * When invoked, casts its receiver to ChangeSeatsActivity and finishes it.
 */
package se.sj.android.ticket.change_seats

internal class ChangeSeatsActivityOnCreateClosure1x1x2x1x2(private val receiver: Any) : () -> Unit {
  override fun invoke() {
    (receiver as ChangeSeatsActivity).finish()
  }
}
