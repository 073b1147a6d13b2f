/*
 * Models each outcome of the station picker's filtering as one case of a sealed type and turns
 * that case into TrafficStationData when asked. Callers pass the current favourite station ids and
 * train numbers into getData, so favourite flags are worked out at read time rather than stored in
 * the case. Matched and FuzzyMatch map each station result in order into a list item, while the
 * other cases wrap or pass through fixed data.
 */
package se.sj.android.traffic.stationpicker

import se.sj.android.stationpicker.FilterResult
import se.sj.android.stationpicker.FuzzyFilterResult

internal sealed class Output {

    /**
     * Both sets are looked up by exact string match, so they must use the same keys the items use:
     * station API ids and train numbers.
     */
    abstract fun getData(
        favouriteStationIds: Set<String>,
        favouriteTrainNumbers: Set<String>,
    ): TrafficStationData

    /**
     * Has no data to give, so getData throws UnsupportedOperationException and callers must not
     * call it on this case.
     */
    object NoOutput : Output() {
        override fun getData(
            favouriteStationIds: Set<String>,
            favouriteTrainNumbers: Set<String>,
        ) = throw UnsupportedOperationException()
    }

    /**
     * Returns the wrapped data unchanged and ignores both favourite sets.
     */
    data class NoFilter(val data: TrafficStationData.NoFilter) : Output() {
        override fun getData(
            favouriteStationIds: Set<String>,
            favouriteTrainNumbers: Set<String>,
        ) = data
    }

    data class TrainDetails(val trainNumber: String) : Output() {
        override fun getData(
            favouriteStationIds: Set<String>,
            favouriteTrainNumbers: Set<String>,
        ): TrafficStationData {
            // A train counts as a favourite only when its exact number string is in
            // favouriteTrainNumbers, so "0123" and "123" are different.
            return TrafficStationData.Train(
                TrafficTrainItem(
                    trainNumber,
                    isFavourite = favouriteTrainNumbers.contains(trainNumber),
                )
            )
        }
    }

    data class Matched(
        val filter: String,
        val result: List<FilterResult>,
    ) : Output() {
        override fun getData(
            favouriteStationIds: Set<String>,
            favouriteTrainNumbers: Set<String>,
        ): TrafficStationData {
            // Keeps the order of result; each station must have an API id and a location code, or
            // the !! assertions throw NullPointerException while mapping.
            val matches: List<TrafficStationFilterResultItem> = result
                .map { filterResult ->
                    TrafficStationFilterResultItem(
                        filterResult.station.sjApiId()!!,
                        filterResult.station.sjmgOrFail().locationCode()!!,
                        isFavourite = favouriteStationIds.contains(filterResult.station.sjApiId()),
                        highlights = filterResult.highlights,
                    )
                }
            return TrafficStationData.MatchedStations(matches)
        }
    }

    data class FuzzyMatch(
        val result: List<FuzzyFilterResult>,
    ) : Output() {
        override fun getData(
            favouriteStationIds: Set<String>,
            favouriteTrainNumbers: Set<String>,
        ): TrafficStationData {
            // Same mapping and precondition as Matched, but each item carries the station name
            // instead of match highlights.
            val matches: List<TrafficStationFilterFuzzyResultItem> = result
                .map { filterResult ->
                    TrafficStationFilterFuzzyResultItem(
                        filterResult.station.sjApiId()!!,
                        filterResult.station.sjmgOrFail().locationCode()!!,
                        isFavourite = favouriteStationIds.contains(filterResult.station.sjApiId()),
                        name = filterResult.station.name(),
                    )
                }
            return TrafficStationData.FuzzyMatchedStations(matches)
        }
    }

    /**
     * Carries the filter text through to the data unchanged and ignores the favourite sets.
     */
    data class NoMatches(val filter: String) : Output() {
        override fun getData(
            favouriteStationIds: Set<String>,
            favouriteTrainNumbers: Set<String>,
        ) = TrafficStationData.NoMatches(filter)
    }
}
