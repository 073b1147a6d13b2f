/*
 * A stateless singleton function that routes any Throwable to ErrorUtils.onRxError, nothing more.
 */
package se.sj.android.intravelmode.mvp.connections

import se.sj.android.api.ErrorUtils

internal object ConnectionsPresenterObserveSelectedAddressClosure3 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ErrorUtils.onRxError(throwable)
    }
}
