/*
 * A function value that passes any Throwable it receives to the presenter's
 * onConnectionsFailedToLoad.
 */
package se.sj.android.intravelmode.mvp.connections

internal class ConnectionsPresenterLoadConnectionsClosure1x3(private val presenter: ConnectionsPresenter) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        presenter.onConnectionsFailedToLoad(t)
    }
}
