/*
 * Attaches loaded option placements to a matched journey's details and returns the updated
 * details.
 */
package se.sj.android.purchase.journey.main

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.repositories.OptionsPlacementsResult

internal class FindMatchingRepeatJourneysFragmentStartFlowClosure3x1(private val journeyDetails: JourneyDetails) :
    (Map<ServiceGroupElementKey, OptionsPlacementsResult>?) -> JourneyDetails {

    override fun invoke(optionsPlacements: Map<ServiceGroupElementKey, OptionsPlacementsResult>?): JourneyDetails {
        // A null map throws here, so placement loading must deliver a map, even an empty one.
        return journeyDetails.setOptionsPlacements(optionsPlacements!!)
    }
}
