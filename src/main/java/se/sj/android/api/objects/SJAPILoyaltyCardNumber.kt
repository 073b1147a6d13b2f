package se.sj.android.api.objects

/**
 * Holds a loyalty card number that is needed in several contexts.
 */
data class SJAPILoyaltyCardNumber(val number: String)
