/*
 * Maps a saved traveller onto a purchase journey traveller parameter, joining first and last name
 * into one Name and keeping its id as storedTravellerId.
 */
package se.sj.android.purchase2

import se.sj.android.api.objects.Name
import se.sj.android.repositories.SavedTraveller

internal fun SavedTraveller.toPurchaseJourneyTravellerParameter() =
        PurchaseJourneyTravellerParameter(
                consumerCategoryId,
                name = Name(firstName, lastName),
                loyaltyCardNumber = loyaltyCardNumber,
                age = age,
                storedTravellerId = id)
