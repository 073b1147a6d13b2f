/*
 * Combines the journey list, the collapsed multirides and the optional next journey into a single
 * FetchData value.
 */
package se.sj.android.ticket.mvp

import com.melsanor.apputils.common.util.Optional

import se.sj.android.journey.models.SimpleJourney
import se.sj.android.repositories.CollapsedMultiride

// region bindings
internal object TicketsListPresenterImplOnStartJourneyObservableClosure : ((List<SimpleJourney>, List<CollapsedMultiride>, Optional<SimpleJourney>) -> FetchData)
{
    /**
     * The Optional is unwrapped through its value property before FetchData is built, and the two
     * lists pass through unchanged.
     */
    override operator fun invoke(
            p_Journeys: List<SimpleJourney>,
            p_Multirides: List<CollapsedMultiride>,
            p_NextJourney: Optional<SimpleJourney>
    ) =
            FetchData(p_Journeys, p_Multirides, p_NextJourney.value)
}
// endregion
