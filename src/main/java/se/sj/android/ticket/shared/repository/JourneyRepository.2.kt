package se.sj.android.ticket.shared.repository

import java.time.ZonedDateTime
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import se.sj.android.booking.store.StoredBooking
import se.sj.android.fagus.api.booking.ApiAdditionalProduct
import se.sj.android.fagus.api.booking.ApiBooking
import se.sj.android.fagus.api.booking.ApiJourney
import se.sj.android.fagus.api.booking.ApiJourneyPassenger
import se.sj.android.fagus.api.booking.ApiPassenger
import se.sj.android.fagus.api.booking.ApiRequiredProduct
import se.sj.android.fagus.api.booking.ApiSegment
import se.sj.android.fagus.api.shared.ApiSeatProperty
import se.sj.android.fagus.api.shared.ApiTicketDocument
import se.sj.android.fagus.common.utils.asSJMGId
import se.sj.android.fagus.mapping.booking.asAdditionalProduct
import se.sj.android.fagus.mapping.booking.asDisruption
import se.sj.android.fagus.mapping.booking.asJourneyChangeDepartureForFreeRule
import se.sj.android.fagus.mapping.booking.asLoyaltyCard
import se.sj.android.fagus.mapping.booking.asRequiredProduct
import se.sj.android.fagus.mapping.booking.asSalesCategoryInformation
import se.sj.android.fagus.mapping.booking.asSeat
import se.sj.android.fagus.mapping.booking.asServiceBrandName
import se.sj.android.fagus.mapping.shared.asComfort
import se.sj.android.fagus.mapping.shared.asCompartmentComfort
import se.sj.android.fagus.mapping.shared.asFlexibility
import se.sj.android.fagus.mapping.shared.asPassengerCategory
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asProductFamily
import se.sj.android.fagus.mapping.shared.asSeatProperty
import se.sj.android.fagus.mapping.shared.asServiceType
import se.sj.android.fagus.mapping.shared.asStation
import se.sj.android.fagus.mapping.shared.asTicketDocument
import se.sj.android.fagus.mapping.shared.asTransportMethod
import se.sj.android.fagus.mapping.shared.asVehicle
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.Producer
import se.sj.android.fagus.model.shared.Station
import se.sj.android.sjmg.model.StationRemark
import se.sj.android.sjmg.model.Stop
import se.sj.android.sjmg.model.TrainSubscription
import se.sj.android.sjmg.model.TrainSubscriptionParameter
import se.sj.android.sjmg.model.TrainTimetable
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.ticket.shared.repository.TransportReplacement.Bus
import se.sj.android.ticket.shared.repository.TransportReplacement.None
import timber.log.Timber

internal fun StoredBooking.asTickets(
  jsonConfiguration: Json,
  includeCancelledPassengers: Boolean = false,
  isAssociatedWithLoggedInCustomer: Boolean,
): List<JourneyTicket> = try {
  // The stored booking keeps the raw API JSON as bytes; it is decoded again on each call.
  jsonConfiguration.decodeFromString<ApiBooking>(
    json.decodeToString(),
  ).run {
    // One ticket is produced per journey, all sharing the same booking token.
    journeys.map { journey ->
      asTicket(this@asTickets.bookingToken, journey, includeCancelledPassengers, isAssociatedWithLoggedInCustomer)
    }
  }
} catch (e: SerializationException) {
  Timber.e(e)
  emptyList()
}

fun ApiBooking.asTicket(
  bookingToken: String?,
  journey: ApiJourney,
  includeCancelledPassengers: Boolean = true,
  isAssociatedWithLoggedInCustomer: Boolean = false,
): JourneyTicket {

  val identifier = JourneyIdentifier(bookingNumber, journey.journeyId)

  val passengers = passengers
    .map { passenger ->
      passenger.asTicketPassenger(journey.passengers.find { it.passengerId == passenger.id })
    }
    .filter { includeCancelledPassengers || !it.status.isConfirmedCancelled }

  return JourneyTicket(
    journeyIdentifier = identifier,
    bookingReference = bookingNumber,
    bookingToken = bookingToken,
    ticketUrl = ticketUrl,
    passengers = passengers,
    journey = journey.asTrafficInfoAdjustedJourney(),
    isAssociatedWithLoggedInCustomer = isAssociatedWithLoggedInCustomer,
    isThirdPartyBooking = possibleActions?.contains("READ_ONLY") == true && readOnlyReason == "THIRD_PARTY_BOOKING",
    hasTravelAssistanceForAnyPassenger = journey.passengers.any(ApiJourneyPassenger::hasTravelAssistance),
    hasInterRail = journey.hasInterRail,
    journeyChangeDepartureForFreeRule = asJourneyChangeDepartureForFreeRule(journey),
  )
}

fun ApiPassenger.asTicketPassenger(journeyPassenger: ApiJourneyPassenger?) = TicketPassenger(
  firstName = firstName ?: "",
  lastName = lastName ?: "",
  type = asPassengerCategoryType(searchPassengerCategory.type),
  id = id,
  // A passenger that is not part of the journey counts as cancelled
  status = journeyPassenger?.asPassengerStatus() ?: TicketPassengerStatus(
    isConfirmedCancelled = true,
    canCancelJourney = false,
    canRebookJourney = false,
    hasProvisionalProduct = false,
    isProvisionallyCancelled = false,
  ),
  specialNeed = specialNeed,
  ticketDocuments = ticketDocuments.map(ApiTicketDocument::asTicketDocument),
  trasAssistance = journeyPassenger?.hasTravelAssistance ?: false,
  interRailCode = discountCards.find { it.code == "UIC_INTERRAIL" }?.identifier,
  customerId = customerId,

  canChangeDepartureForFree = journeyPassenger?.canChangeDepartureForFree ?: false,
  loyaltyCard = loyaltyCard.asLoyaltyCard(),
  passengerCategory = searchPassengerCategory.asPassengerCategory(),
)

fun ApiJourney.asTrafficInfoAdjustedJourney() = TrafficInfoAdjustedJourney(
  departure = departureStation.asStation(),
  arrival = arrivalStation.asStation(),
  departureTime = departureDateTime.toZonedDateTime(),
  arrivalTime = arrivalDateTime.toZonedDateTime(),
  segments = segments.map(ApiSegment::asTrafficInfoAdjustedSegment),
  passengerSelectionLocked = passengerSelectionLocked,
  resplus = resplus,
  activeDisruption = mainActiveDisruption?.asDisruption(passengers),
  salesCategoryFlexibility = salesCategoryInformation
    ?.asSalesCategoryInformation()
    ?.salesCategory
    ?.salesCategoryFlexibility,
  false,
  hasTravelAssistance = passengers.any { it.hasTravelAssistance },
  autoChangeAllowed = allowAllPassengersToChangeDepartureOverride == true,
  seatTokenId = seatTokenId,
)

private fun ApiSegment.asTrafficInfoAdjustedSegment(): TrafficInfoAdjustedSegment {
  val mappedDepartureStation = departureStation.asStation()

  val seats = requiredProducts
    .filter { it.seat != null }
    .map { product ->
      TicketSeat(
        product.passengerId,
        product.seat!!.asSeat(),
        product.seatProperties.map(ApiSeatProperty::asSeatProperty),
      )
    }

  val travelPassDiscounts = requiredProducts.flatMap { product ->
    product.travelPassDiscounts?.map { discount ->
      TicketTravelPassDiscount(product.passengerId, discount.name, discount.amount)
    } ?: emptyList()
  }

  // Without an id for the departure station no timetable key can be built; the key is set later
  // from the matched timetable.
  val key = mappedDepartureStation.almostSJApiId?.let {
    TrainTimetableKey(it, publicServiceName, departureDateTime.toLocalDate())
  }

  // Traffic info is not known yet; it is merged in later by updateWithTrafficInfo
  return TrafficInfoAdjustedSegment(
    TicketSegmentIdentifier.Fagus(id),
    serviceIdentifier,
    TrafficInfoAdjustedStop(
      time = TrafficInfoAdjustedTime(
        scheduledDateTime = departureDateTime.toZonedDateTime(),
        newTime = null,
        isMissing = false,
        isDelayed = false,
      ),
      track = TrafficInfoAdjustedTrack.Unknown,
      station = mappedDepartureStation,
      isCancelled = false,
    ),
    TrafficInfoAdjustedStop(
      time = TrafficInfoAdjustedTime(
        scheduledDateTime = arrivalDateTime.toZonedDateTime(),
        newTime = null,
        isMissing = false,
        isDelayed = false,
      ),
      track = TrafficInfoAdjustedTrack.Unknown,
      station = arrivalStation.asStation(),
      isCancelled = false,
    ),
    false,
    serviceType.asServiceType(),
    publicServiceName,
    serviceBrandName?.asServiceBrandName(),
    transportMethod?.asTransportMethod(),
    None,
    false,
    productFamily.asProductFamily(),
    productFamily.salesCategoryComfort.asComfort(),
    productFamily.comfortType.asCompartmentComfort(),
    productFamily.salesCategoryFlexibility.asFlexibility(),
    requiredProducts.first().name,
    seats,
    requiredProducts.map(ApiRequiredProduct::asRequiredProduct),
    travelPassDiscounts,
    additionalProducts.map(ApiAdditionalProduct::asAdditionalProduct),
    vehicle.asVehicle(),
    nightTrain ?: false,
    key,
    Producer.of(producer),
    seatMapAvailable,
  )
}

private fun ApiJourneyPassenger.asPassengerStatus(): TicketPassengerStatus =
  TicketPassengerStatus(
    isConfirmedCancelled = confirmedCancelled,
    canCancelJourney = canCancelJourney || canDisruptionCancel,
    canRebookJourney = canRebookJourney || canDisruptionRebook,
    hasProvisionalProduct = hasProvisionalProduct,
    isProvisionallyCancelled = provisionallyCancelled,
  )

fun JourneyTicket.updateWithTrafficInfo(trafficInfo: List<TrainTimetable>): JourneyTicket {
  val segmentsWithTrafficInfo = journey.segments.map { segment ->
    trafficInfo.find { trainTimetable ->
      trainTimetable.trainNumber == segment.serviceName &&
        trainTimetable.stops.any {
          // A timetable matches only if the train number agrees and it stops at the segment's
          // departure station on the same scheduled local date, so the same train number on
          // another day is ignored.
          it.station.sjApiId == segment.departure.station.almostSJApiId &&
            it.departure.time?.scheduledTime?.toLocalDate() == segment.departure.time.scheduledTime.toLocalDate()
        }
    }?.let { segment.updateWithTrafficInfo(it) } ?: segment
  }

  return copy(journey = journey.copy(segments = segmentsWithTrafficInfo))
}

private fun TrafficInfoAdjustedSegment.updateWithTrafficInfo(trainTimetableData: TrainTimetable): TrafficInfoAdjustedSegment {
  return trainTimetableData.asTicketSegmentTrafficInfo(
    scheduledDepartureTime = departure.time.scheduledTime,
    departureStation = departure.station,
    arrivalStation = arrival.station,
  ).let {
    copy(
      departure = it.departure ?: departure,
      arrival = it.arrival ?: arrival,
      isSegmentCancelled = it.isSegmentCancelled,
      transportReplacement = it.transportReplacement,
      isTrafficInfoAvailable = it.isTrafficInfoAvailable,
      key = trainTimetableData.key,
    )
  }
}

private fun TrainTimetable.asTicketSegmentTrafficInfo(
  scheduledDepartureTime: ZonedDateTime,
  departureStation: Station,
  arrivalStation: Station,
): SegmentTrafficInfo {
  // Stops are matched on station id only, so a timetable listing a station twice matches its first
  // occurrence.
  val foundDepartureStop = stops.find { it.station.sjApiId == departureStation.almostSJApiId }
  val foundArrivalStop = stops.find { it.station.sjApiId == arrivalStation.almostSJApiId }
  val transportReplacements = transportReplacements()

  val adjustedDepartureStop = foundDepartureStop?.asTicketStop(true, departureStation, transportReplacements)
  val adjustedArrivalStop = foundArrivalStop?.asTicketStop(false, arrivalStation, transportReplacements)

  return SegmentTrafficInfo(
    trainNumber = trainNumber,
    departureTime = scheduledDepartureTime,
    isTrafficInfoAvailable = true,
    isSegmentCancelled = adjustedDepartureStop?.isCancelled ?: false,
    departure = adjustedDepartureStop,
    arrival = adjustedArrivalStop,
    transportReplacement = transportReplacements,
    key = this.key,
  )
}

fun TrainTimetable?.transportReplacements(): TransportReplacement {
  // No timetable or no stops means no known replacement, not an error.
  if (this == null || stops == null) return None

  val transportReplacementsForJourney = stops.mapIndexed { index, stop ->
    when (index) {
      // The first stop only has a departure side and the last stop only an arrival side; every
      // stop in between contributes both.
      0 -> stop.departure.replacementRemarks.getFullReplacements()
      stops.size - 1 -> stop.arrival.replacementRemarks.getFullReplacements()
      else -> stop.departure.replacementRemarks.getFullReplacements() + stop.arrival.replacementRemarks.getFullReplacements()
    }
  }.flatten()
  // Non-replacement remarks map to null and are dropped here; the set also removes remarks
  // repeated on several stops, and an empty result gives None.
  return transportReplacementsForJourney.filterNotNull().toSet().asTransportReplacement()
}

fun List<StationRemark>.getFullReplacements(): List<String?> {
  return map {
    if (it.code == "ANA007") { // Passed on as a marker; asTransportReplacement maps it to a generic bus text
      "ANA007"
    } else if (it.isReplacementRemark) {
      it.formattedDescription
    } else {
      null
    }
  }
}

fun Set<String>.asTransportReplacement(): TransportReplacement {
  return if (this.isEmpty()) {
    None
  } else if (any { it != "ANA007" }) {
    Bus(toList())
  } else {
    // Only markers were found, so a generic text replaces the code.
    Bus(listOf("Buss ersätter"))
  }
}

private fun Stop.asTicketStop(isDeparture: Boolean, station: Station, transportReplacement: TransportReplacement): TrafficInfoAdjustedStop? {
  // The departure side is read for the departure stop and the arrival side for the arrival stop,
  // since a stop carries both.
  val stationInfo = if (isDeparture) departure else arrival
  val trainTime = stationInfo.time

  return if (trainTime != null) {
    val track = stationInfo.track

    TrafficInfoAdjustedStop(
      time = TrafficInfoAdjustedTime(
        scheduledDateTime = trainTime.scheduledTime,
        newTime = trainTime.newTime,
        isMissing = isTimeMissing,
        isDelayed = trainTime.isMarkDelayed,
      ),
      track = TrafficInfoAdjustedTrack(
        scheduledTrack = track?.scheduledTrack,
        newTrack = track?.newTrack,
      ),
      station = station,
      isCancelled = stationInfo.isCancelled &&
        // A stop served by a replacement bus is not shown as cancelled.
        transportReplacement !is Bus,
    )
  } else {
    null
  }
}

internal fun TrainSubscription.asMonitoredTrainParameters() = MonitoredTrainParameters(
  ticketId = ticketId,
  trainNumber = trainNumber,
  departureTime = departureDate,
  fromStationId = fromStationId,
  toStationId = toStationId,
)

private fun MonitoredTrainParameters.asTrainSubscription(
  deviceId: String,
  travelerId: String? = null,
) = TrainSubscriptionParameter(
  notificationToken = deviceId,
  deviceType = "Android",
  alwaysAlert = true,
  fromStationId = fromStationId,
  toStationId = toStationId,
  departureDate = departureTime,
  enabled = true,
  trainNumber = trainNumber,
  ticketId = ticketId,
  travelerId = travelerId,
)

private fun Segment.asMonitoredTrainParameter(bookingNumber: String) =
  MonitoredTrainParameters(
    ticketId = bookingNumber,
    trainNumber = serviceName,
    departureTime = departureDateTime,
    fromStationId = departureStation.id.asSJMGId(),
    toStationId = arrivalStation.id.asSJMGId(),
  )

private fun TrafficInfoAdjustedSegment.asMonitoredTrainParameter(bookingNumber: String): MonitoredTrainParameters =
  MonitoredTrainParameters(
    ticketId = bookingNumber,
    trainNumber = serviceName,
    departureTime = departure.time.scheduledTime.toLocalDateTime(),
    fromStationId = departure.station.id.asSJMGId(),
    toStationId = arrival.station.id.asSJMGId(),
  )

internal fun MonitoredTrainParameters.asDistinctionKey() = copy(
  ticketId = "", // used for detecting duplicated subscription parameters.
)
