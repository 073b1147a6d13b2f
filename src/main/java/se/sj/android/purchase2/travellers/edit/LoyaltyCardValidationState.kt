/*
 * Models a loyalty card check as a closed set of states: not valid, in progress, valid with owner
 * details, failed with an error, or badly formatted.
 */
package se.sj.android.purchase2.travellers.edit

import se.sj.android.api.objects.Name

sealed class LoyaltyCardValidationState {
    object NotValid : LoyaltyCardValidationState()
    object Validating : LoyaltyCardValidationState()
    /**
     * Every owner detail may be null, and hasSsn defaults to null.
     */
    data class Valid(
            val name: Name?,
            val age: Int?,
            val hasSsn: Boolean? = null) : LoyaltyCardValidationState()
    data class CouldNotValidate(val error: Throwable) : LoyaltyCardValidationState()
    object InvalidFormat : LoyaltyCardValidationState()
}
