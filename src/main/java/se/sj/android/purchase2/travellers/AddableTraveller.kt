/*
 * Pairs a traveller's purchase parameter with its consumer category, built either from a saved
 * traveller or from the logged-in customer plus a photo. Only the saved-traveller path sets
 * savedTraveller, and that is what makes canRemove true.
 */
package se.sj.android.purchase2.travellers

import android.net.Uri

import se.sj.android.TravellerDataCalculator
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.toPurchaseJourneyTravellerParameter
import se.sj.android.repositories.SavedTraveller

data class AddableTraveller(
    val parameter: PurchaseJourneyTravellerParameter,
    val consumerCategory: ConsumerCategory,
    val savedTraveller: SavedTraveller? = null,
    val photoUri: Uri? = null,
) {
    constructor(
        savedTraveller: SavedTraveller,
        consumerAttributes: ConsumerAttributes,
    ) : this(
        parameter = savedTraveller.toPurchaseJourneyTravellerParameter(),
        consumerCategory = consumerAttributes[savedTraveller.consumerCategoryId],
        savedTraveller = savedTraveller
    )

    /**
     * Passes null for the factory's last two arguments and leaves savedTraveller null, so this
     * traveller can't be removed.
     */
    constructor(
        loggedInCustomer: LoggedInCustomer,
        consumerAttributes: ConsumerAttributes,
        photoUri: Uri?,
    ) : this(
        parameter = TravellerDataCalculator.PurchaseJourneyTravellerParameterFactory.createDefault(
            consumerAttributes,
            loggedInCustomer,
            null,
            null,
        ),
        consumerCategory = consumerAttributes[loggedInCustomer.consumerCategoryId()],
        photoUri = photoUri
    )

    /**
     * Copied from parameter once at construction, while name is read through parameter on every
     * access.
     */
    val age: Int? = parameter.age
    val name
        get() = parameter.name
    val canRemove
        get() = savedTraveller != null
}
