/*
 * Combiner that pairs a travel mode with fetched journey data, in that order, without changing
 * either value.
 */
package se.sj.android.ticket.mvp

import se.sj.android.repositories.TravelMode

internal object TicketsListPresenterImplOnStartClosure4 : ((TravelMode, FetchData) -> Pair<TravelMode, FetchData>)
{
    override operator fun invoke(travelMode: TravelMode, journeyData: FetchData): Pair<TravelMode, FetchData> =
        Pair(travelMode, journeyData)
}
