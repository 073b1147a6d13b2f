/*
 * List row for a journey's disruption actions, diffed on the journey's rebook and cancellation
 * disruption flags.
 */
package se.sj.android.intravelmode.models

import se.sj.android.journey.models.SimpleJourney
import se.sj.android.util.DiffUtilItem

data class DisruptionAction(val journey: SimpleJourney) : DiffUtilItem {

    override fun isSameItem(other: DiffUtilItem) = other is DisruptionAction

    /**
     * Differences in any other journey fields do not count.
     */
    override fun hasSameContents(other: DiffUtilItem): Boolean
            = other is DisruptionAction &&
            journey.hasRebookDisruption == other.journey.hasRebookDisruption &&
            journey.hasCancellationDisruption == other.journey.hasCancellationDisruption
}
