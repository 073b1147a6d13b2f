/*
 * Logs any throwable it receives at error level through Timber and returns Unit.
 */
package se.sj.android.account

import timber.log.Timber

internal object AccountManagerImplFullLoyaltyCardUpdateClosure3 : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
