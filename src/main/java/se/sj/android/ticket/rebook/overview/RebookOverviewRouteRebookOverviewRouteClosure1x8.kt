/*
 * A no-argument callback that asks the rebook overview view model to retry fetching seats and
 * addons.
 */
package se.sj.android.ticket.rebook.overview

internal class RebookOverviewRouteRebookOverviewRouteClosure1x8(private val viewModel: RebookOverviewViewModel) :
    () -> Unit {
  override fun invoke() {
    viewModel.retryFetchSeatsAndAddons()
  }
}
