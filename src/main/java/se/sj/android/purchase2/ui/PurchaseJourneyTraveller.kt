/*
 * Holds one traveller in the purchase journey: the parameter it came from, its chosen consumer
 * category, and its optional image, discount and claim sets.
 */
package se.sj.android.purchase2.ui

import android.net.Uri

import com.melsanor.apputils.common.collect.ImmutableEnumSet

import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

data class PurchaseJourneyTraveller(
    val parameter: PurchaseJourneyTravellerParameter,
    val consumerCategory: ConsumerCategory,
    val imageUri: Uri? = null,
    val discount: UsableDiscount? = null,
    val possibleClaims: ImmutableEnumSet<TravellerClaim>,
    val selectedClaims: ImmutableEnumSet<TravellerClaim>,
) {
    val id get() = parameter.id
    val name get() = parameter.name
    val customerId get() = parameter.customerId
    /**
     * These three values are copied from the parameter once, at construction, while the properties
     * with getters read the parameter on every access.
     */
    val loyaltyCardNumber = parameter.loyaltyCardNumber
    val age = parameter.age
    val storedTravellerId = parameter.storedTravellerId
    val canChangeDiscount get() = parameter.canChangeDiscount
    val isLoggedInCustomer get() = parameter.isLoggedInCustomer
    /**
     * True exactly when the parameter carries a loyalty card number, whatever that number is.
     */
    val hasLoyaltyCard get() = parameter.loyaltyCardNumber != null
    val canChangeAge get() = parameter.canChangeAge
}
