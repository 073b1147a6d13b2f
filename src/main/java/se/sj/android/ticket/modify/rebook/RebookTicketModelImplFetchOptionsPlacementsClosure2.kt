/*
 * Reads the service group element key off an options-placements result, so results can be indexed
 * by the segment they belong to.
 */
package se.sj.android.ticket.modify.rebook

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.repositories.OptionsPlacementsResult

/** Extracts the ServiceGroupElementKey from an OptionsPlacementsResult */
object RebookTicketModelImplFetchOptionsPlacementsClosure2 : (OptionsPlacementsResult) -> ServiceGroupElementKey {
    override fun invoke(result: OptionsPlacementsResult): ServiceGroupElementKey = result.serviceGroupElementKey
}
