/*
 * A stateless singleton function that pulls the placements list out of a PlacementResponse.
 */
package se.sj.android.api

import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.PlacementResponse

internal object SJApiServiceGetPlacementsClosure2 : (PlacementResponse) -> List<Placement> {
    override fun invoke(response: PlacementResponse) = response.placements
}
