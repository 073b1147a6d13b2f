/*
 * Builds an Android calendar-insert intent for a train journey and opens it, showing a toast when
 * no app takes it. The title is the whole route put through a resource format, the location is the
 * departure station, and the event runs from the departure instant to the arrival instant in epoch
 * milliseconds. The description has one line for each segment that has placements, listing its
 * carriages and seats without duplicates and in sorted order.
 */
package se.sj.android.ticket.tab

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.CalendarContract
import android.text.TextUtils
import android.widget.Toast
import com.melsanor.apputils.common.ui.tryOpen
import java.time.ZonedDateTime

class AddTicketToCalendarAction(
   val journeyDepartureStationName: String,
   val journeyArrivalStationName: String,
   val departureTime: ZonedDateTime,
   val arrivalTime: ZonedDateTime,
   val segmentPlacements: List<SegmentPlacements>
) {
   /**
    * One leg of the journey with the carriage and seat pairs booked on it; an empty list leaves
    * the leg out of the description.
    */
   data class SegmentPlacements(
      val departureStationName: String,
      val arrivalStationName: String,
      val placements: List<Placement>
   ) {
      data class Placement(
         val carriage: String,
         val seat: String
      )
   }

   fun trigger(context: Context, resources: Resources) {
      val title = createCalendarEventTitle(resources)
      val description = createCalendarEventDescription(resources)
      val calendarIntent = Intent(Intent.ACTION_INSERT)
         .setType("vnd.android.cursor.item/event")
         .putExtra(CalendarContract.Events.TITLE, title)
         .putExtra(CalendarContract.Events.DESCRIPTION, description)
         .putExtra(CalendarContract.Events.EVENT_LOCATION, journeyDepartureStationName)
         .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
         .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, departureTime.toInstant().toEpochMilli())
         .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, arrivalTime.toInstant().toEpochMilli())

      // The boolean from tryOpen decides the fallback: on false, a long toast with the
      // no-calendar-app message is shown instead.
      val success = context.tryOpen(calendarIntent)
      if (!success) {
         val message = resources.getString(R.string.tickets_createCalendarEvent_noCalendarAppInstalledError_text)
         Toast.makeText(context, message, Toast.LENGTH_LONG).show()
      }
   }

   private fun createCalendarEventTitle(resources: Resources): String {
      return resources.getString(
         R.string.tickets_createCalendarEvent_calendarEventTitle_format,
         formatRoute(journeyDepartureStationName, journeyArrivalStationName)
      )
   }

   /**
    * Joins two station names with an em dash, e.g. Stockholm and Göteborg give
    * "Stockholm—Göteborg"; used for the title and each description line.
    */
   private fun formatRoute(departureStationName: String, arrivalStationName: String): String = "$departureStationName—$arrivalStationName"

   private fun createCalendarEventDescription(resources: Resources): String {
      return buildString {
         segmentPlacements.forEach { segment ->
            val segmentString = formatPlacement(segment, resources)
            // Legs without placements give an empty string and are skipped, so they add no blank
            // line; every kept line, the last included, ends with a newline.
            if (segmentString.isEmpty()) return@forEach
            append(segmentString)
            append('\n')
         }
      }
   }

   private fun formatPlacement(segment: SegmentPlacements, resources: Resources): String {
      // Insertion-ordered sets drop duplicates, so seats 14 and 15 both in carriage 2 list
      // carriage "2" once and seats "14, 15".
      val carriageNumbers = linkedSetOf<String>()
      val seatNumbers = linkedSetOf<String>()

      segment.placements.forEach {
         if (it != null) {
            carriageNumbers.add(it.carriage)
            seatNumbers.add(it.seat)
         }
      }

      if (carriageNumbers.isEmpty() || seatNumbers.isEmpty()) return ""
      return buildString {
         append(formatRoute(segment.departureStationName, segment.arrivalStationName))
         append(": ")
         append(
            resources.getString(
               R.string.purchase_common_currentSeat_format,
               TextUtils.join(", ", carriageNumbers.sorted()),
               TextUtils.join(", ", seatNumbers.sorted())
            )
         )
      }
   }
}
