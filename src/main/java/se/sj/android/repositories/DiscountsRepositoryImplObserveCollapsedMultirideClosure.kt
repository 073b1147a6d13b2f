/*
 * Looks up a CollapsedMultiride by matching its id against ticketId.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

/**
 * Finds a [CollapsedMultiride] by id.
 */
internal class DiscountsRepositoryImplObserveCollapsedMultirideClosure(private val ticketId: String) : (List<CollapsedMultiride>) -> Optional<CollapsedMultiride> {
    override fun invoke(multirides: List<CollapsedMultiride>): Optional<CollapsedMultiride> {
        // If nothing matches, null is wrapped in the Optional; among duplicate ids, the earliest
        // in the list wins.
        return Optional(multirides.firstOrNull { it.id == ticketId })
    }
}
