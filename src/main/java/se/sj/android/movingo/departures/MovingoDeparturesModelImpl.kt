/*
 * Builds the departure data for one fragment scope from the travel API and the commuter ticket
 * repository. Each timetable is fetched in two steps: search data is created first, then the
 * timetable is requested with its token. The fetch repeats whenever the first consumer category
 * changes. The result is re-emitted every minute, so journeys that have already departed drop out
 * without a new request. The commuter filter is read once from the stored ticket information.
 */
package se.sj.android.movingo.departures

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.reEmitWhenTimeUnitChanges

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime

import se.sj.android.api.TravelData
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.BasicObjectParameter
import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.api.parameters.SJAPITimetableFilterParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.services.TravelsApiService
import se.sj.android.ctm.commute.data.CommuteDepartures
import se.sj.android.repositories.CommuterTicketInformationRepository
import se.sj.android.repositories.MovingoCommuterTicketInformation

@FragmentScope
class MovingoDeparturesModelImpl @Inject constructor(
    val travelData: TravelData,
    internal val travelsApiService: TravelsApiService,
    private val commuterTicketInformationRepository: CommuterTicketInformationRepository
) : MovingoDeparturesModel {

    override fun observeTimetable(
        fromStationId: String,
        toStationId: String,
        viaStationId: String?,
        date: LocalDate
    ): Observable<List<SJAPITimetableJourney>> {
        // Identical consumer categories in a row are dropped, so they cause no request. A new
        // category cancels any request still pending, through switchMapSingle.
        return travelData.consumerAttributes
            .map { it.firstConsumerCategory.consumerCategory }
            .distinctUntilChanged()
            .switchMapSingle { consumerCategory ->
                travelsApiService.createSearchData(TimetableSearchDataParameter(
                    null,
                    ImmutableList.of(
                        SJAPISearchDataConsumerParameter(BasicObjectParameter(consumerCategory.id))
                    ),
                    date,
                    BasicObjectParameter(fromStationId),
                    BasicObjectParameter(toStationId),
                    viaStationId?.let(::BasicObjectParameter),
                    null
                )).flatMap { searchData ->
                    travelsApiService.getTimetable(
                        searchData.timetableToken,
                        SJAPITimetableFilterParameter.createMovingoParameter()
                    )
                }
            }
            .reEmitWhenTimeUnitChanges(TimeUnit.MINUTES, EnsureMainThreadScheduler)
            .map { timetable ->
                val now = ZonedDateTime.now()
                // Keeps only journeys that depart strictly after the current time, so one
                // departing exactly now is removed. This runs on every re-emission, so the list
                // shrinks as minutes pass.
                timetable.validJourneys.filter { it.departureDateTime > now }
            }
    }

    override fun observeCommuterFilter(serviceId: String, producerIds: Set<String>): Single<Optional<CommuteDepartures.DepartureFilter>> {
        // Empty ticket information is filtered out. If nothing is present, toSingle signals an
        // error rather than emitting.
        return commuterTicketInformationRepository.getAllTicketInformation()
            .filter { it is Optional.Present<*> }
            .map<Optional<CommuteDepartures.DepartureFilter>> {
                // The value is non-null after the filter above. A ticket for another service, or
                // one that is not Movingo ticket information, gives null here.
                val filter = (it.value!!.getByServiceId(serviceId) as? MovingoCommuterTicketInformation)
                    ?.let { ticketInformation -> CommuteDepartures.DepartureFilter.MovingoFilter(ticketInformation, producerIds) }
                // A null filter becomes Empty, so callers receive a missing filter as a value, not
                // as an error.
                if (filter == null) Optional.Empty else Optional.Present(filter)
            }
            .toSingle()
    }

}
