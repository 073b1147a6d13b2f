/*
 * A no-argument callback that, when invoked, runs the presenter's onAnimationComplete.
 */
package se.sj.android.intravelmode.mvp.connections

internal class ConnectionsPresenterHandleTimeClickClosure1x1(private val presenter: ConnectionsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onAnimationComplete()
    }
}
