/*
 * Passes an optional address to the presenter's onSelectedAddressFetched and returns that call's
 * Optional result, so it can transform values in a chain.
 */
package se.sj.android.intravelmode.mvp.connections

import com.melsanor.apputils.common.util.Optional
import se.sj.android.connectionguide.to.search.PersistableAddress

internal class ConnectionsPresenterObserveSelectedAddressClosure(private val presenter: ConnectionsPresenter) : (Optional<PersistableAddress>) -> Optional<PersistableAddress> {

    override fun invoke(address: Optional<PersistableAddress>) = presenter.onSelectedAddressFetched(address)
}
