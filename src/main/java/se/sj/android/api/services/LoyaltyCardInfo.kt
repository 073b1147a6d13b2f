/*
 * Sealed result of a loyalty card lookup: the card on success, a wrapped Throwable, or one of
 * three singleton failures.
 */
package se.sj.android.api.services

import se.sj.android.api.objects.SJAPILoyaltyCard

sealed class LoyaltyCardInfo {

    data class Success(val card: SJAPILoyaltyCard) : LoyaltyCardInfo()

    data class Error(val e: Throwable) : LoyaltyCardInfo()

    object FetchFailure : LoyaltyCardInfo()

    object LoyaltyNotFound : LoyaltyCardInfo()

    object OtherFailure : LoyaltyCardInfo()
}
