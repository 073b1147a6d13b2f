/*
 * Turns a placed order into a departure choice for a local traffic ticket. It records the payer's
 * contract, builds timetable search data from the model's stored parameter, fetches a timetable
 * and picks one journey, all as one Single chain. State is shared through AtomicReferences:
 * pricingToken and payingCustomerContract are also handed to the closure run after search data is
 * created, and contactInfo must already hold a value when the last step runs.
 */
package se.sj.android.purchase.localtraffic.general

import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.collect.ImmutableList

import io.reactivex.Single
import io.reactivex.SingleSource

import java.util.concurrent.atomic.AtomicReference

import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPISearchData
import se.sj.android.api.objects.SJAPITimetable
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.parameters.BasicObjectParameter
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.TimetableSearchDataParameter
import se.sj.android.extensions.minutesUntil
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.localtraffic.general.LocalTrafficTicketBaseModel.PickDepartureResult
import se.sj.android.purchase2.timetable.TimetableFilter

internal class LocalTrafficTicketBaseModelImplPickDepartureClosure2(
    private val payingCustomerContract: AtomicReference<String?>,
    private val impl: LocalTrafficTicketBaseModelImpl,
    private val purchaseParameter: PurchaseParameter,
    private val pricingToken: AtomicReference<String?>,
    private val timetableFilter: TimetableFilter,
    private val contactInfo: AtomicReference<ContactInformationParameter?>,
) : (SJAPIOrder) -> SingleSource<out PickDepartureResult> {

    override fun invoke(order: SJAPIOrder): SingleSource<out PickDepartureResult> {
        // Done before any request is made. An order without a payer stores null.
        payingCustomerContract.set(order.payer?.payingCustomerContract)

        // A missing arrival time throws here. Its date becomes the search date.
        val arrivalTime = impl.parameter.arrivalTime!!
        val date = arrivalTime.toLocalDate()

        val parameter = BasicObjectParameter.copyOf(impl.parameter.startLocation!!)
        val parameter1 = BasicObjectParameter.copyOf(impl.parameter.endLocation!!)
        val preSelectedTravellers = impl.parameter.preSelectedTravellers
        val list = if (preSelectedTravellers != null) {
            // Each traveller is copied with consumerId cleared and converted using
            // purchaseParameter's arrival date, which must also be set.
            val collection = preSelectedTravellers.map {
                val copy = it.copy(consumerId = null)
                val arrivalTime1 = purchaseParameter.arrivalTime!!
                val date1 = arrivalTime1.toLocalDate()
                copy.asConsumerParameter(date1)
            }

            collection.toImmutableList()
        } else {
            // With no preselected travellers the search is sent with an empty traveller list.
            ImmutableList.of()
        }
        val parameter2 =
            TimetableSearchDataParameter(null, list, date, parameter, parameter1, null, null)

        val single = impl.travelsApiService.createSearchData(parameter2)
        val function1 = LocalTrafficTicketBaseModelImplPickDepartureClosure2x1(pricingToken, payingCustomerContract)
        // doOnSuccess runs the closure before the timetable request starts, so it has run by the
        // time the final step reads pricingToken.
        val single1 = single.doOnSuccess { function1.invoke(it) }
        val function12 =
            { searchData: SJAPISearchData ->
                impl.travelsApiService.getTimetable(searchData.timetableToken, timetableFilter.filterParameter)
            }
        val single2 = single1.flatMap { searchData: SJAPISearchData ->
            function12.invoke(searchData)
        }
        // First departure after the requested arrival time, otherwise the first journey
        val function3 = { timetable: SJAPITimetable ->
            val journey =
                timetable.journeys.firstOrNull { it.departureDateTime > purchaseParameter.arrivalTime!! }
            Single.just<SJAPITimetableJourney>(journey ?: timetable.journeys[0])
        }
        // The match is strictly later. With arrival 10:00 and journeys at 09:50, 10:00 and 10:15,
        // 10:15 is picked. With only 09:50 and 10:00, 09:50 is picked. An empty journey list
        // throws.
        val single3 = single2.flatMap { timetable: SJAPITimetable ->
            function3.invoke(timetable)
        }
        // Null journeyToken, pricingToken or contactInfo throws. The minutes value is taken from
        // the first segment's departure and arrival times only.
        val function5 = { journey: SJAPITimetableJourney ->
            Single.just(
                PickDepartureResult(
                    journey.journeyToken!!,
                    pricingToken.get()!!,
                    journey.firstSegment.departureDateTime.minutesUntil(journey.firstSegment.arrivalDateTime),
                    contactInfo.get()!!
                )
            )

        }
        return single3.flatMap { journey: SJAPITimetableJourney ->
            function5.invoke(journey)
        }
    }
}
