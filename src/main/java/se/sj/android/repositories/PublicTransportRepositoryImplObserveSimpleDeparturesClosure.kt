package se.sj.android.repositories

import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.StationInfoAPIStationInfoResponse
import se.sj.android.connectionguide.to.LocalTrafficJourneys

// Fetches the departures from every stop of the Norwegian main station, or nothing if that station or its stops are missing
internal class PublicTransportRepositoryImplObserveSimpleDeparturesClosure(
    private val norwegianMainStopSjApiId: String,
    private val impl: PublicTransportRepositoryImpl,
    private val fromWhen: LocalDateTime
) : (StationInfoAPIStationInfoResponse) -> ObservableSource<out LocalTrafficJourneys>? {
    override fun invoke(stationInfo: StationInfoAPIStationInfoResponse): ObservableSource<out LocalTrafficJourneys>? {
        // Matches on locationId and takes the first station with that id; if none matches, invoke
        // returns an empty observable.
        val norwayStation = stationInfo.stations.firstOrNull {
            it.locationId == norwegianMainStopSjApiId
        }
        // The inner return exits invoke directly, so a station with null stops gives an empty
        // observable while a found list is always queried, even when empty.
        return norwayStation?.stops?.let { stops ->
            return impl.enturService
                .getDepartures(stops.map { it.locationId }, fromWhen)
                .toObservable()
                .map(PublicTransportRepositoryImplObserveSimpleDeparturesClosure1x1x2(norwayStation))
        } ?: Observable.empty()
    }
}
