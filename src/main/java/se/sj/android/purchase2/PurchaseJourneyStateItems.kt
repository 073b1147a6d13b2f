package se.sj.android.purchase2

import se.sj.android.api.objects.Name
import se.sj.android.repositories.SavedTraveller

/**
 * The consumer token is prefixed with "saved:" so a saved traveller's token stays apart from other
 * kinds of traveller tokens. For example, id 42 becomes "saved:42".
 */
internal fun SavedTraveller.toPurchaseJourneyTravellerParameter() =
        PurchaseJourneyTravellerParameter(
                consumerCategoryId,
                name = Name(firstName, lastName),
                consumerToken = "saved:$id",
                loyaltyCardNumber = loyaltyCardNumber,
                age = age,
                savedTravellerId = id)
