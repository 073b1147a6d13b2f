/*
 * Reads the preferred year card string from an optional logged-in customer. When no customer is
 * present, the safe call gives null, and that null is what toOptional wraps.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional

import se.sj.android.account.LoggedInCustomer

internal object DiscountsRepositoryImplPreferredYearCardClosure2x1 : (Optional<out LoggedInCustomer>) -> Optional<String> {
    override fun invoke(customer: Optional<out LoggedInCustomer>): Optional<String> = customer.value?.preferredYearCard().toOptional()
}
