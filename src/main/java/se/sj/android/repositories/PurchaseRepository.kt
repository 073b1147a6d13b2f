/*
 * Declares the purchase lookups: both methods take a JourneyDetails and emit, through a Single,
 * one map from ServiceGroupElementKey to its placements result, or an error.
 */
package se.sj.android.repositories

import io.reactivex.Single
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails

interface PurchaseRepository {
    fun fetchPlacements(journeyDetails: JourneyDetails): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>>
    fun fetchAllOptionsPlacements(journeyDetails: JourneyDetails): Single<Map<ServiceGroupElementKey, OptionsPlacementsResult>>
}
