/*
 * A loyalty card, identified only by its number string.
 */
package se.sj.android.api.objects

data class CustomerLoyaltyCard(val number: String)
