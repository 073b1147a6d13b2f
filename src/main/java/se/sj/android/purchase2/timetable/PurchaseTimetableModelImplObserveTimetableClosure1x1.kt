/*
 * Builds the model timetable for one search: a Loading or Failure result passes through untouched,
 * while a Success has its journeys, events and rush hours converted with the information rules and
 * packed into a ModelTimetable. That timetable is returned paired with the SearchData captured at
 * construction. The conversion helpers are extensions on the implementation, reached through
 * with(impl).
 */
package se.sj.android.purchase2.timetable

import com.melsanor.apputils.common.collect.ImmutableList

import kotlin.Pair

import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.util.DataResult

internal class PurchaseTimetableModelImplObserveTimetableClosure1x1(
        private val searchData: SearchData,
        private val impl: PurchaseTimetableModelImpl,
        private val includeDeparted: Boolean
) : (DataResult<SJAPITimetable>, SJAPIInformationRules) -> DataResult<Pair<SearchData, ModelTimetable>> {

    override fun invoke(timetableResult: DataResult<SJAPITimetable>, informationRules: SJAPIInformationRules): DataResult<Pair<SearchData, ModelTimetable>> {
        return when (timetableResult) {
            DataResult.Loading -> DataResult.Loading
            is DataResult.Failure -> timetableResult
            is DataResult.Success -> {
                val timetable = timetableResult.value
                // Journeys and events are given the same earliest departure time and
                // includeDeparted flag, so both lists are built from the same inputs.
                val journeys = with(impl) { timetable.journeys.createJourneys(informationRules, impl.parameter.earliestDepartureTime, includeDeparted, timetable) }
                val maxNrOfPriceQuotes = timetable.maxNrOfPriceQuotes
                val events = with(impl) { timetable.toEvents(
                        informationRules = informationRules,
                        outboundJourneyDate = impl.parameter.earliestDepartureTime,
                        includeDeparted = includeDeparted
                ) }
                // A missing rushHours list stays null instead of becoming an empty list.
                val rushHours = timetable.rushHours?.map {
                    RushHour(it.id, it.startTime, it.endTime)
                }
                val modelTimetable = ModelTimetable(
                        journeys = journeys,
                        maxPriceQuotes = maxNrOfPriceQuotes,
                        events = events,
                        rushHours = rushHours
                )
                DataResult.Success(searchData to modelTimetable)
            }
        }
    }
}
