/*
 * Builds the ticket-list row for one journey segment and tells a diffing list when two rows match.
 * The secondary constructor copies fields from a SimpleSegment and works out the departed and
 * arrived flags from the actual stop times when it runs. Those flags are vals, so they stay fixed
 * until a new instance is built. Row identity comes from isSameSegment, and content comes from
 * data-class equality.
 */
package se.sj.android.ticket.list

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.TransportInformation
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.extensions.isBeforeNow
import se.sj.android.journey.models.SimpleSegment
import se.sj.android.journey.models.SimpleStop
import se.sj.android.journey.models.SimpleTicketText
import se.sj.android.ticket.TicketsKey
import se.sj.android.util.DiffUtilItem

/**
 * Model class used for presenting a journey segment in the ticket list.
 */
data class TicketSegment(
  override val orderId: String,
  override val serviceGroupKey: ServiceGroupElementKey,
  val departure: SimpleStop,
  val hasArrived: Boolean,
  val isPast: Boolean,
  val arrival: SimpleStop,
  val hasDeparted: Boolean,
  val transportInformation: TransportInformation,
  val isCompartment: Boolean,
  val transportId: String?,
  val isCanceled: Boolean,
  val product: String,
  val trainTimetableKey: TrainTimetableKey?,
  val showTrainNumberAsButton: Boolean = true,
  val shouldShowPreOrderWarning: Boolean,
  val ticketTexts: List<SimpleTicketText>?,
  val serviceBrandName: String?,
) : SegmentSpecificItem() {
  /**
   * isPast is taken from journeyIsPast, not from this segment's times. transportInformation is
   * looked up from the service brand name and the travel method id.
   */
  constructor(
    segment: SimpleSegment,
    journeyIsPast: Boolean,
    showTrainNumberAsButton: Boolean = true,
    ticketTexts: List<SimpleTicketText>?,
  ) : this(
    orderId = segment.orderId,
    serviceGroupKey = segment.serviceGroupKey,
    departure = segment.departure,
    hasArrived = segment.arrival.time.actual.isBeforeNow(),
    isPast = journeyIsPast,
    arrival = segment.arrival,
    hasDeparted = segment.departure.time.actual.isBeforeNow(),
    transportInformation = TransportInformation.fromConceptConstant(
      segment.serviceBrandName,
      segment.travelMethod.id
    ),
    isCompartment = segment.isCompartment,
    transportId = segment.transportId,
    isCanceled = segment.isCanceled,
    product = segment.formattedProduct,
    trainTimetableKey = segment.trainTimetableKey,
    showTrainNumberAsButton = showTrainNumberAsButton,
    shouldShowPreOrderWarning = segment.isPreorderRequired,
    ticketTexts = ticketTexts,
    serviceBrandName = segment.serviceBrandName,
  )

  val isBus: Boolean
    get() = transportInformation == TransportInformation.BUS

  /**
   * Builds a new key from orderId and serviceGroupKey on every read.
   */
  val ticketsKey: TicketsKey
    get() = TicketsKey(orderId, serviceGroupKey)

  /**
   * Only another TicketSegment can count as the same row, and only when isSameSegment agrees.
   */
  override fun isSameItem(other: DiffUtilItem): Boolean {
    return other is TicketSegment && isSameSegment(other)
  }

  /**
   * Data-class equality compares every primary-constructor property. A flipped hasDeparted or
   * different ticketTexts therefore counts as changed content.
   */
  override fun hasSameContents(other: DiffUtilItem): Boolean {
    return this == other
  }
}
