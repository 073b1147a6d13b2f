package se.sj.android.ticket.rebook.overview.pick_seat

/**
 * Bound reference to clearException on the view model.
 */
@Suppress("ClassNaming")
internal class RebookPickSeatRouteRebookPickSeatRouteClosure1x1(private val receiver: Any) :
    Function0<Unit> {
  override fun invoke() {
    (receiver as RebookPickSeatViewModel).clearException()
  }
}
