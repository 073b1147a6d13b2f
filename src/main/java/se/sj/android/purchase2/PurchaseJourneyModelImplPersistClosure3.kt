/*
 * Maps a saved traveller back to the journey parameter by copying only the repository's id onto
 * the original parameter.
 */
package se.sj.android.purchase2

import se.sj.android.repositories.SavedTraveller

internal class PurchaseJourneyModelImplPersistClosure3(
    private val traveller: PurchaseJourneyTravellerParameter,
) : (SavedTraveller) -> PurchaseJourneyTravellerParameter {
    override fun invoke(savedTraveller: SavedTraveller): PurchaseJourneyTravellerParameter {
        return traveller.copy(storedTravellerId = savedTraveller.id)
    }
}
