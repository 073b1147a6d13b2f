/*
 * Fixed sample journeys for previewing the peek view: a direct Stockholm C to Lund C trip and a
 * trip with a change at Eslöv. Both are tied to the current clock, none of their stops has a
 * second time or track value, and every segment reuses the same preview identifiers.
 */
package se.sj.android.peek

import java.time.ZonedDateTime
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle
import se.sj.android.peek.model.PeekViewJourney
import se.sj.android.peek.model.PeekViewJourney.Segment
import se.sj.android.peek.model.PeekViewJourney.Stop
import se.sj.android.ticket.shared.repository.JourneyIdentifier
import se.sj.android.ticket.shared.repository.TicketSegmentIdentifier
import se.sj.android.travelmode.model.ActualTime
import se.sj.android.travelmode.model.ActualTrack

object MockPeekJourney {

  /**
   * Built once when the object is first used, so its times stay fixed after that. The arrival is 1
   * h 37 min after a second now() call, not after the captured departure.
   */
  val singleSegmentJourney =
    ZonedDateTime
      .now()
      .let { now ->
        ZonedDateTime
          .now()
          .plusHours(1)
          .plusMinutes(37)
          .let { arrival ->
            createMockedSingleSegmentJourney(
              now,
              arrival
            )
          }
      }

  /**
   * Also fixed when the object is first used, with that moment as the departure.
   */
  val multiSegmentJourney =
    ZonedDateTime
      .now()
      .let { now -> createMockedMultiSegmentJourney(now) }

  /**
   * Single Stockholm C to Lund C segment with no delays, cancellations or remarks; the null
   * second arguments leave the time and track without a second value.
   */
  fun createMockedSingleSegmentJourney(
    departureTime: ZonedDateTime,
    arrivalTime: ZonedDateTime
  ) = PeekViewJourney(
    identifier = JourneyIdentifier.preview(),
    segments = listOf(
      Segment(
        identifier = TicketSegmentIdentifier.Fagus.preview(),
        departure = Stop(
          station = Station("1", "Stockholm Central", "Stockholm C"),
          time = ActualTime(departureTime, null),
          track = ActualTrack("11a", null),
          isCancelled = false,
        ),
        arrival = Stop(
          station = Station("2", "Lund Central", "Lund C"),
          time = ActualTime(arrivalTime, null),
          track = ActualTrack("4", null),
          isCancelled = false,
        ),
        transportMethod = TransportMethod.Train,
        vehicle = Vehicle.NewX2,
        isNightTrain = false,
      ),
    )
  )

  /**
   * Two train legs with a change at Eslöv, all timed from departureTime: leaving at 10:00 gives
   * Eslöv at 11:34, a departure from Eslöv at 12:00 (26 min to change) and Lund C at 14:43.
   */
  fun createMockedMultiSegmentJourney(
    departureTime: ZonedDateTime,
  ) = PeekViewJourney(
    identifier = JourneyIdentifier.preview(),
    segments = listOf(
      Segment(
        identifier = TicketSegmentIdentifier.Fagus.preview(),
        departure = Stop(
          station = Station("1", "Stockholm Central", "Stockholm C"),
          time = ActualTime(departureTime, null),
          track = ActualTrack("11a", null),
          isCancelled = false,
        ),
        arrival = Stop(
          station = Station("2", "Eslöv", "Eslöv"),
          time = ActualTime(departureTime.plusHours(1).plusMinutes(34), null),
          track = ActualTrack("4", null),
          isCancelled = false,
        ),
        transportMethod = TransportMethod.Train,
        vehicle = Vehicle.NewX2,
        isNightTrain = false,
      ),
      Segment(
        identifier = TicketSegmentIdentifier.Fagus.preview(),
        departure = Stop(
          station = Station("2", "Eslöv", "Eslöv"),
          time = ActualTime(departureTime.plusHours(2), null),
          track = ActualTrack("11a", null),
          isCancelled = false,
        ),
        arrival = Stop(
          station = Station("3", "Lund Central", "Lund C"),
          time = ActualTime(departureTime.plusHours(4).plusMinutes(43), null),
          track = ActualTrack("4", null),
          isCancelled = false,
        ),
        transportMethod = TransportMethod.Train,
        vehicle = Vehicle.NewX2,
        isNightTrain = false,
      ),
    )
  )
}
