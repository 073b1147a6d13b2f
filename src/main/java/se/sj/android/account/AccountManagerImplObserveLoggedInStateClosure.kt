/*
 * Reports a customer as logged in exactly when the Optional is a Present instance, whatever it
 * holds.
 */
package se.sj.android.account

import com.melsanor.apputils.common.util.Optional

internal object AccountManagerImplObserveLoggedInStateClosure : Function1<Optional<out LoggedInCustomer>, Boolean> {
    override fun invoke(optional: Optional<out LoggedInCustomer>): Boolean {
        return optional is Optional.Present
    }
}
