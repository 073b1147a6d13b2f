/*
 * A no-argument function value whose only effect is calling the presenter's onAnimationComplete.
 */
package se.sj.android.intravelmode.mvp.connections

internal class ConnectionsPresenterHandleTimeClickClosure1x2(private val presenter: ConnectionsPresenter) : () -> Unit {
    override fun invoke() {
        presenter.onAnimationComplete()
    }
}
