/*
 * Runs journey searches, fetches departures and offers from the journey search API, and maps the
 * API types into domain models. searchJourneys either posts a new search or patches the one tied
 * to a passenger list id. getDepartures and getOffers return network and serialization failures as
 * Result.failure, and also report serialization failures to Crashlytics. The extension functions
 * below build the post and patch request bodies, putting the date and filters on the outbound or
 * inbound side according to the direction. They also turn departures, legs and service property
 * codes into domain objects.
 */
package se.sj.android.purchase.timetable.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.SerializationException
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.journey_search.asOffers
import se.sj.android.fagus.mapping.journey_search.asValidateJourneySearchResult
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.fagus.api.journey_search.ApiAdditionalSearchFiltersParameter
import se.sj.android.fagus.api.journey_search.ApiDeparture
import se.sj.android.fagus.api.journey_search.ApiDepartureLeg
import se.sj.android.fagus.api.journey_search.ApiPatchSearchRequestBody
import se.sj.android.fagus.api.journey_search.ApiPostSearchRequestBody
import se.sj.android.fagus.api.journey_search.ApiServiceBrandName
import se.sj.android.fagus.api.journey_search.ApiServiceProperty
import se.sj.android.fagus.api.journey_search.ApiUnavailableReason
import se.sj.android.fagus.mapping.journey_search.asApiSearchPassenger
import se.sj.android.fagus.mapping.shared.asServiceType
import se.sj.android.fagus.mapping.shared.asStation
import se.sj.android.fagus.mapping.shared.asTransportMethod
import se.sj.android.fagus.mapping.shared.asVehicle
import se.sj.android.fagus.model.journey_search.DepartureLeg
import se.sj.android.fagus.model.journey_search.ServiceProperty
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.SearchJourneyDirection.INBOUND
import se.sj.android.fagus.model.shared.SearchJourneyDirection.OUTBOUND
import se.sj.android.fagus.model.shared.ServiceBrandName

@Singleton
class TimetableRepository @Inject constructor(
    private val journeySearchApi: JourneySearchApi,
    private val bookingApi: BookingApi,
) {

    /**
     * With no passenger list id a new search is always posted. Otherwise the existing search is
     * patched, and any exception from the patch, not only HTTP errors, leads to a fresh post.
     * Whichever response arrives is mapped to ValidateJourneySearchResult.
     */
    suspend fun searchJourneys(
        parameter: SearchJourneysParameter,
        passengerListId: String?,
    ): ValidateJourneySearchResult {
        return if (passengerListId == null) {
            journeySearchApi.validateSearch(parameter.asPostSearchRequestBody())
        } else {
            try {
                journeySearchApi.updateSearch(parameter.asPatchSearchRequestBody(), passengerListId)
            } catch (httpException: Exception) {
                // Fall back to a fresh search when updating the existing one fails
                journeySearchApi.validateSearch(parameter.asPostSearchRequestBody())
            }
        }.asValidateJourneySearchResult()
    }

    /**
     * Departures from every travel are merged into one list and sorted across travels by departure
     * time. For example, travels holding [10:00, 12:00] and [11:00] give 10:00, 11:00, 12:00.
     * Exceptions other than the two caught types are not wrapped and propagate to the caller.
     */
    suspend fun getDepartures(searchId: String): Result<List<Departure>> {
        return try {
            journeySearchApi.getDepartures(searchId).travels
                .flatMap { travel -> travel.departures }
                .map { it.asDeparture() }
                .sortedBy { it.departureTime }
                .let { Result.success(it) }
        } catch (e: NetworkException) {
            return Result.failure(e)
        } catch (e: SerializationException) {
            // Only serialization failures are recorded, so network errors such as lost
            // connectivity don't appear in crash reports.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure(e)
        }
    }

    /**
     * Offers depend on both the chosen departure and the passenger list. The error handling
     * matches getDepartures: network failures are only wrapped, and serialization failures are
     * recorded and then wrapped.
     */
    suspend fun getOffers(
        departureId: String,
        passengerListId: String,
    ): Result<Offers> {
        return try {
            journeySearchApi.getOffers(departureId, passengerListId).asOffers()
                .let { Result.success(it) }
        } catch (e: NetworkException) {
            return Result.failure(e)
        } catch (e: SerializationException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure(e)
        }
    }
}

/**
 * A single date is routed by direction. OUTBOUND fills departureDate and the outbound filters,
 * INBOUND fills returnDate and the inbound filters, and the other side stays null. Passengers are
 * only sent in this post body.
 */
internal fun SearchJourneysParameter.asPostSearchRequestBody() =
  ApiPostSearchRequestBody(
    origin = originId,
    destination = destinationId,
    departureDate = if (direction == OUTBOUND) date else null,
    returnDate = if (direction == INBOUND) date else null,
    passengers = passengers.map(Passenger::asApiSearchPassenger),
    contractId = corporateAgreementId,
    promoCodes = promoCodes,
    outboundAdditionalSearchFilters = if (direction == OUTBOUND) additionalFilters?.asApiAdditionalSearchFilters() else null,
    inboundAdditionalSearchFilters = if (direction == INBOUND) additionalFilters?.asApiAdditionalSearchFilters() else null,
  )

/**
 * Matches the post body field for field except that passengers are left out, because the patch is
 * sent together with an existing passenger list id.
 */
internal fun SearchJourneysParameter.asPatchSearchRequestBody() =
  ApiPatchSearchRequestBody(
    origin = originId,
    destination = destinationId,
    departureDate = if (direction == OUTBOUND) date else null,
    returnDate = if (direction == INBOUND) date else null,
    contractId = corporateAgreementId,
    promoCodes = promoCodes,
    outboundAdditionalSearchFilters = if (direction == OUTBOUND) additionalFilters?.asApiAdditionalSearchFilters() else null,
    inboundAdditionalSearchFilters = if (direction == INBOUND) additionalFilters?.asApiAdditionalSearchFilters() else null,
  )

/**
 * Date-times are sent as their toString text, and a null date-time stays null in the request.
 */
fun AdditionalFiltersParameter.asApiAdditionalSearchFilters() =
  ApiAdditionalSearchFiltersParameter(
    onlyDirectJourneys = onlyDirectJourneys,
    minTransferTime = minTransferTime,
    allowedServiceTypes = allowedServiceTypes,
    viaStations = viaStations,
    departureDatetime = departureDateTime?.toString(),
    arrivalDatetime = arrivalDateTime?.toString(),
  )

/**
 * The API direction string must exactly match a SearchJourneyDirection constant name, otherwise
 * valueOf throws IllegalArgumentException. A null unavailableReasons list stays null rather than
 * becoming empty.
 */
internal fun ApiDeparture.asDeparture() = Departure(
  id = departureId,
  origin = origin.asStation(),
  destination = destination.asStation(),
  numberOfChanges = numberOfChanges,
  legs = legs.map(ApiDepartureLeg::asDepartureLeg),
  departureTime = departureDateTime,
  arrivalTime = arrivalDateTime,
  duration = duration,
  direction = SearchJourneyDirection.valueOf(direction),
  unavailableReasons = unavailableReasons?.map(ApiUnavailableReason::asUnavailableReason),
  producer = Producer.of(producer),
  isCoveredByResplus = resplus,
)

private fun ApiUnavailableReason.asUnavailableReason() =
  UnavailableReason(
    code = code,
    serviceIdentifier = serviceIdentifier,
    type = type,
  )

/**
 * Service properties come from amendedServiceProperties rather than a direct mapping, and the
 * public service name becomes serviceName.
 */
private fun ApiDepartureLeg.asDepartureLeg(): DepartureLeg {
  return DepartureLeg(
    departureTime = departureDateTime,
    secondaryServiceName = secondaryServiceName,
    vehicle = vehicle.asVehicle(),
    serviceProperties = amendedServiceProperties(),
    seatMapAvailable = seatMapAvailable,
    transportMethod = transportMethod?.asTransportMethod(),
    serviceScheduleDate = serviceScheduleDate,
    origin = origin.asStation(),
    arrivalTime = arrivalDateTime,
    destination = destination.asStation(),
    duration = duration,
    serviceName = publicServiceName,
    serviceType = serviceType.asServiceType(),
    serviceBrandName = serviceBrandName?.asServiceBrandName(),
    changeTime = changeTime,
    isNightTrain = nightTrain,
    producer = Producer.of(producer),
    isInternational = international,
    unavailableReasons = unavailableReasons?.map(ApiUnavailableReason::asUnavailableReason),
  )
}

// Mapped properties followed by the prio point restrictions derived from the leg.
private fun ApiDepartureLeg.amendedServiceProperties(): List<ServiceProperty> {
  // The producer is parsed again here, separately from the producer field set on the leg.
  val producer = Producer.of(producer)
  val serviceProperties = serviceProperties
    .map(ApiServiceProperty::asServiceProperty)
  // Restrictions are appended after the mapped properties in a fixed order. For example, a leg
  // whose producer is not SJ_ONLY and whose earnSjPrioPoints is false gets its mapped list, then
  // CannotBePaidWithPrioPoints, then WillNotAwardPrioPoints. An SJ_ONLY leg that earns points gets
  // nothing added.
  return serviceProperties
    .plus(
      buildList<ServiceProperty> {
        if (producer != Producer.SJ_ONLY) {
          add(ServiceProperty.CannotBePaidWithPrioPoints)
        }
        if (!earnSjPrioPoints) {
          add(ServiceProperty.WillNotAwardPrioPoints)
        }
      }
    )
}

private fun ApiServiceBrandName.asServiceBrandName() =
  ServiceBrandName(
    code = code,
    description = description,
  )

/**
 * FOOD-BISTRO and FOOD-KROG both map to Bistro. A null description becomes an empty string. An
 * unrecognised code becomes Generic holding the raw code, and its description is dropped.
 */
private fun ApiServiceProperty.asServiceProperty(): ServiceProperty =
  when (code) {
    "BIKES-TRUE" -> ServiceProperty.BikesAllowed(description.orEmpty())
    "COMFORTINFO-ELSOCKET" -> ServiceProperty.PowerOutlet(description.orEmpty())
    "VALIDITY-MOVINGO" -> ServiceProperty.MovingoValid(description.orEmpty())
    "FOOD-CATERING" -> ServiceProperty.Catering(description.orEmpty())
    "WIFI-TRUE" -> ServiceProperty.WifiEnabled(description.orEmpty())
    "PWD-WHEELCHAIRLIFT" -> ServiceProperty.WheelChairLift(description.orEmpty())
    "FOOD-BISTRO" -> ServiceProperty.Bistro(description.orEmpty())
    "COMFORT-B" -> ServiceProperty.OnlySecondClass(description.orEmpty())
    "FOOD-KROG" -> ServiceProperty.Bistro(description.orEmpty())
    "VALIDITY-MOVINGO_EXCL_5_30" -> ServiceProperty.MovingoValidNot530(description.orEmpty())
    else -> ServiceProperty.Generic(code)
  }
