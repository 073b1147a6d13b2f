/*
 * Builds a diffable local-traffic ticket row from a journey, with its location, traveller name,
 * traveller count and duration each derived by private companion helpers. Two rows count as the
 * same item when their journey ids match.
 */
package se.sj.android.ticket

import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.extensions.minutesUntil
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.journey.models.SimpleName
import se.sj.android.models.SimpleKeyValue
import se.sj.android.util.DiffUtilItem

data class LocalTrafficTicketItem(
  val orderId: String,
  val journeyId: String,
  val location: SimpleKeyValue,
  val mainTravellerName: SimpleName?,
  val numberOfTravellers: Int,
  val duration: Long
) : DiffUtilItem {
  override fun isSameItem(other: DiffUtilItem): Boolean =
    other is LocalTrafficTicketItem && journeyId == other.journeyId

  constructor(
    journey: SimpleJourney,
    loggedInCustomerName: SimpleName?
  ) : this(
    journey.orderId,
    journey.id,
    resolveLocation(journey),
    resolveName(journey, loggedInCustomerName),
    journey.consumers.size,
    resolveDuration(journey),
  )

  companion object {
    private fun resolveLocation(
      journey: SimpleJourney
    ): SimpleKeyValue {
      // A departure in a local traffic zone wins; otherwise the arrival location is used without
      // checking its zone.
      val location = if (LocalTrafficZoneHelper.isLocalTrafficZone(journey.departure.location.id)) {
        journey.departure
      } else {
        journey.arrival
      }.location

      return location
    }

    // Prefers the logged-in customer's name, otherwise the first named traveller of a segment.
    private fun resolveName(
      journey: SimpleJourney,
      loggedInCustomerName: SimpleName?
    ): SimpleName? {
      // Segments are scanned in order, the first non-null name wins, and null is returned when no
      // traveller anywhere is named.
      return journey.segments.firstNotNullOfOrNull { segment ->
        segment.tickets.firstOrNull {
          // A null logged-in name matches a ticket whose consumer name is null, so the fallback
          // still searches for a named traveller.
          it.consumer.name == loggedInCustomerName
        }?.consumer?.name ?: segment.tickets.firstNotNullOfOrNull { it.consumer.name }
      }
    }

    private fun resolveDuration(journey: SimpleJourney): Long {
      // Only the first segment's scheduled times are used, so later legs are ignored; a journey
      // with no segments yields 0.
      return journey.segments.firstOrNull()?.let { segment ->
        segment.departure.time.scheduled minutesUntil segment.arrival.time.scheduled
      } ?: 0L
    }
  }
}
