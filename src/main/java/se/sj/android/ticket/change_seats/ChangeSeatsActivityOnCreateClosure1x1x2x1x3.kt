/*
 * Finishes the ChangeSeatsActivity passed in as an untyped receiver when called.
 */
package se.sj.android.ticket.change_seats

internal class ChangeSeatsActivityOnCreateClosure1x1x2x1x3(private val receiver: Any) : () -> Unit {
  override fun invoke() {
    (receiver as ChangeSeatsActivity).finish()
  }
}
