/*
 * Loads the timetable journeys for one departure day and station pair, narrowed by a discount and
 * an optional commuter departure filter. The call chain runs in order: look up the discount from
 * the parameter, pair it with a filter built from its primary variant, build search data from the
 * first consumer category, fetch the timetable with the discount's timetable filter, then drop
 * non-matching journeys. The result is delivered on the main thread. A remote-config value and a
 * weekday date helper are exposed next to it.
 */
package se.sj.android.purchase.discounts.departures.mvp

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Single
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import se.sj.android.api.RemoteConfig
import se.sj.android.api.TravelData
import se.sj.android.api.objects.IBasicObject
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.api.parameters.asParameter
import se.sj.android.api.services.TravelsApiService
import se.sj.android.ctm.commute.data.CommuteDepartures
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase.discounts.info.DiscountInfoParameter
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountModel
import se.sj.android.repositories.CommuterTicketInformationRepository
import se.sj.android.repositories.MovingoCommuterTicketInformation
import javax.inject.Inject

@FragmentScope
class DiscountDeparturesModelImpl @Inject constructor(
    private val travelData: TravelData,
    val travelsApiService: TravelsApiService,
    private val purchaseDiscountModel: PurchaseDiscountModel,
    private val commuterTicketInformationRepository: CommuterTicketInformationRepository,
    private val remoteConfig: RemoteConfig
) : DiscountDeparturesModel {

    /**
     * Load timetable from API
     */
    override fun loadTimetable(
        parameter: DiscountInfoParameter,
        departureDay: LocalDate,
        fromStation: IBasicObject,
        toStation: IBasicObject,
    ): Single<List<SJAPITimetableJourney>> {

        // The discount is found from the parameter's own selection, not from the fromStation and
        // toStation arguments. An emission with a null value fails the stream through the non-null
        // assertion.
        val observeDiscount = purchaseDiscountModel.observeDiscount(
            parameter.selectDiscountParameter.fromStation as IBasicObject,
            parameter.selectDiscountParameter.toStation as IBasicObject,
            parameter.selectDiscountParameter.consumerCategory as IBasicObject,
            parameter.selectDiscountParameter.companyContractKey,
            parameter.startDate,
            parameter.discountId,
        ).map { it.value!! }

        // Each discount is paired with its commuter filter, and only the first pair is used. A
        // journey is kept when every itinerary that has segments has all segments match the
        // filter. An empty filter makes `!= false` pass every segment.
        return observeDiscount
            .flatMap(
                { discount -> observeCommuterFilter(discount.primaryVariant.id, discount.producerIds).toObservable() },
                { discount, commuterFilter -> discount to commuterFilter }
            )
            .firstOrError()
            .flatMap { (discount, commuterFilter) ->
                travelData.consumerAttributes.firstOrError()
                    .map {
                        // Only the first consumer category of the traveller attributes is
                        // searched, together with the discount's via station if it has one.
                        TimetableSearchDataParameter(
                            consumers = ImmutableList.of(
                                SJAPISearchDataConsumerParameter(
                                    it.firstConsumerCategory.consumerCategory.asParameter()
                                )
                            ),
                            journeyDate = departureDay,
                            departureLocation = fromStation.asParameter(),
                            arrivalLocation = toStation.asParameter(),
                            viaLocation = discount.viaStation?.asParameter()
                        )
                    }.flatMap { travelsApiService.createSearchData(it) }
                    .flatMap { travelsApiService.getTimetable(it.timetableToken, discount.timetableFilter) }
                    .map { timetable ->
                        timetable.validJourneys.filter { journey ->
                            journey.itineraries
                                .filter { it.segments.isNotEmpty() }
                                .all { it.segments.all { commuterFilter.value?.matches(it) != false } }
                        }
                    }
            }
            .ensureObserveOnMain()
    }

    /**
     * Only Movingo ticket information produces a filter. Any other ticket information, or none for
     * the service id, gives an empty Optional.
     */
    private fun observeCommuterFilter(
        serviceId: String,
        producerIds: Set<String>
    ): Single<Optional<CommuteDepartures.DepartureFilter>> {
        // Absent ticket information is dropped. If nothing remains, toSingle ends with an error
        // instead of emitting an empty Optional.
        return commuterTicketInformationRepository.getAllTicketInformation()
            .filter { it is Optional.Present<*> }
            .map {
                it.value!!.getByServiceId(serviceId)
                    .let { commuterTicketInfo ->
                        if (commuterTicketInfo is MovingoCommuterTicketInformation) {
                            // The filter carries the discount's producer ids together with the
                            // matched ticket information.
                            CommuteDepartures.DepartureFilter.MovingoFilter(commuterTicketInfo, producerIds)
                        } else null
                    }.let { filter -> Optional.ofNullable<CommuteDepartures.DepartureFilter>(filter) }
            }
            .toSingle()
    }

    /**
     * How many days into the future the device is allowed to show a traffic timeline?
     */
    override val trafficInfoFutureDays: Long
        get() {
            // Read from remote config on every access, not cached here.
            return remoteConfig.trafficInfoFutureDays
        }

    companion object {

        /**
         * Get new [LocalDate] object, calculated from the provided `base` date, moved forward to the next `weekday`
         * (or `base` itself if it already falls on that weekday).
         */
        @JvmStatic
        fun getAdjustedDate(base: LocalDate, weekday: DayOfWeek): LocalDate {
            // Day-of-week values run from Monday 1 to Sunday 7, so the difference lies between -6
            // and 6.
            val differenceInWeekday = weekday.value - base.dayOfWeek.value
            return if (differenceInWeekday == 0) {
                base
            } else {
                // A negative difference wraps into the next week. For example, base Friday (5) and
                // weekday Tuesday (2) give -3, so 4 days are added and the result lands on
                // Tuesday. The result is always 1 to 6 days ahead here.
                val daysAdded = (if (differenceInWeekday < 0) 7 + differenceInWeekday else differenceInWeekday).toLong()
                base.plusDays(daysAdded)
            }
        }

    }
}
