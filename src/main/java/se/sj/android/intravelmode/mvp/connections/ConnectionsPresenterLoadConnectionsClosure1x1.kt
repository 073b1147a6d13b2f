/*
 * Adapts the presenter's filterJourneys into a function value: each invocation returns whatever
 * list filterJourneys produces for the given journeys.
 */
package se.sj.android.intravelmode.mvp.connections

import se.sj.android.connectionguide.to.LocalTrafficJourney

internal class ConnectionsPresenterLoadConnectionsClosure1x1(private val presenter: ConnectionsPresenter) : (List<LocalTrafficJourney>) -> List<LocalTrafficJourney> {
    override fun invoke(journeys: List<LocalTrafficJourney>): List<LocalTrafficJourney> {
        return presenter.filterJourneys(journeys)
    }
}
