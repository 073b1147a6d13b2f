/*
 * Predicate that is true when the throwable carries the LOYALTY_NOT_FOUND code.
 */
package se.sj.android.api

internal object SJApiServiceGetLoyaltyCardSummaryClosure2 : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable) = throwable.hasAnyErrorCode("LOYALTY_NOT_FOUND")
}
