/*
 * A function value that forwards a loaded list of journeys to the presenter's onConnectionsLoaded
 * and returns nothing.
 */
package se.sj.android.intravelmode.mvp.connections

import se.sj.android.connectionguide.to.LocalTrafficJourney

internal class ConnectionsPresenterLoadConnectionsClosure1x2(private val presenter: ConnectionsPresenter) : (List<LocalTrafficJourney>) -> Unit {
    override fun invoke(journeys: List<LocalTrafficJourney>) {
        presenter.onConnectionsLoaded(journeys)
    }
}
