/*
 * Zero-argument callback that has the captured TicketsViewModel dismiss its dialog.
 */
package se.sj.android.ticket.tab

internal class TicketsRouteTicketsRouteClosure1x3(
  private val viewModel: TicketsViewModel,
) : Function0<Unit> {
  override operator fun invoke() {
    viewModel.dismissDialog()
  }
}
