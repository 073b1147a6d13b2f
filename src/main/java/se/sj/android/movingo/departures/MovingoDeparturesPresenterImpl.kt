package se.sj.android.movingo.departures

import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.util.PresentationUtils
import se.sj.android.util.locomotiveTrainDrawable

/**
 * Flattens all itineraries into one segment list numbered across the whole journey.
 */
internal fun SJAPITimetableJourney.asMovingoDeparture(): MovingoDeparture {
  return MovingoDeparture(
      journeyReference,
      firstSegment.transportId,
      departureTime,
      departureDate,
      arrivalTime,
      duration,
      buildList {
        // Total segment count across itineraries; it decides which segment is last.
        val numberOfSegments = itineraries.sumOf { it.segments.size }
        itineraries.forEach { itinerary ->
          // Number of segments in the itineraries before this one
          val offset = itineraries.subList(0, itineraries.indexOf(itinerary)).sumOf { it.segments.size }

          // With itineraries of 2 and 3 segments, the indices are 0..4. The first-segment flag is
          // false only at 0. The middle flag is true for 0..3. The last flag is true only at 4.
          itinerary.segments.forEachIndexed { index, segment ->
            val globalIndex = index + offset
            add(MovingoDepartureSegment(
                segment.departureTime,
                segment.arrivalTime,
                segment.duration,
                segment.departureLocation.name,
                segment.arrivalLocation.name,
                segment.transportInformation!!.locomotiveTrainDrawable,
                PresentationUtils.formatSegmentInfo(segment).toString(),
                globalIndex,
                globalIndex > 0,
                globalIndex != numberOfSegments - 1 && numberOfSegments > 1,
                globalIndex == numberOfSegments - 1
            ))
          }
        }
      })
}
