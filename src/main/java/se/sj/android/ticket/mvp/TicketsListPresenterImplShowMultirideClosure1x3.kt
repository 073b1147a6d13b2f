package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.collect.toImmutableList

import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride

// region bindings
internal class TicketsListPresenterImplShowMultirideClosure1x3(
        private val collapsedMultiride: CollapsedMultiride
) : ((Multiride) -> CollapsedMultiride)
{
    override operator fun invoke(
            p_Multiride: Multiride
    ) =
            with(collapsedMultiride) {
// endregion
                // Replaces the ride with the same ticket number by the given one and keeps the rides sorted
                val list = multirides.asSequence()
                    .filter { it.ticketNumber != p_Multiride.ticketNumber }
                    .plus(p_Multiride)
                    .toMutableList()
                // Sorting uses the natural ordering of Multiride, so the rides stay in order
                // whatever their position in the source list.
                list.sort()
                // Builds a new instance rather than changing the captured one; a ticket number not
                // found is simply appended.
                CollapsedMultiride(
                    list.toImmutableList()
                )
// region bindings
            }
}
// endregion
