/*
 * Pairs a consumer category with whether a loyalty card may be used with it.
 */
package se.sj.android.api.objects

data class DiscountConsumerCategory(

        val consumerCategory: RequiredBasicObject,

        val loyaltyCardAllowed: Boolean
)
