/*
 * Picks the first Multiride whose ticketNumber equals the given ticketNumber, wrapped in Optional.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

/**
 * Finds a [Multiride] by [ticketNumber].
 */
internal class DiscountsRepositoryImplObserveMultirideClosure2(private val ticketNumber: String) : (List<Multiride>) -> Optional<Multiride> {
    override fun invoke(multirides: List<Multiride>): Optional<Multiride> {
        // If nothing matches, null is wrapped; duplicates resolve to the earliest in the list.
        return Optional(multirides.firstOrNull { it.ticketNumber == ticketNumber })
    }
}
