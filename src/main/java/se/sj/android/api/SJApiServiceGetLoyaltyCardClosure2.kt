/*
 * Predicate that is true when the error carries the LOYALTY_NOT_FOUND code.
 */
package se.sj.android.api

internal object SJApiServiceGetLoyaltyCardClosure2 : (Throwable) -> Boolean {
    override fun invoke(error: Throwable) = error.hasAnyErrorCode("LOYALTY_NOT_FOUND")
}
