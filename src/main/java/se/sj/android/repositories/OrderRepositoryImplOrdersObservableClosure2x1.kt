/*
 * Reduces the logged-in customer to just its id, so distinctUntilChanged in ordersObservable
 * compares ids and only a change of customer restarts the stored-order query.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import se.sj.android.account.LoggedInCustomer

internal object OrderRepositoryImplOrdersObservableClosure2x1 : (
    Optional<out LoggedInCustomer>,
) -> Optional<String> {

    override fun invoke(customerOptional: Optional<out LoggedInCustomer>): Optional<String> {
        // A present customer gives customer().id. An absent customer, or a null id, gives Empty.
        val id = if (customerOptional is Optional.Present) customerOptional.value!!.customer().id else null
        return if (id == null) Optional.Empty else Optional.Present(id)
    }
}
