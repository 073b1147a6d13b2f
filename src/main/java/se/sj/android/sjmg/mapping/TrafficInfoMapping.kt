/*
 * Maps traffic-information API objects into app model types. A timetable is converted top-down:
 * each stop maps its station and its arrival and departure info, which in turn map times, tracks
 * and station remarks. Brace placeholders in station remark descriptions are filled from the
 * remark's metadata. Train subscriptions are converted both from and to the subscription API
 * types.
 */
package se.sj.android.sjmg.mapping

import com.google.android.gms.maps.model.LatLng
import se.sj.android.api.objects.SJMGTrainSubscription
import se.sj.android.api.parameters.SJMGTrainSubscriptionParameter
import se.sj.android.sjmg.api.ApiLocation
import se.sj.android.sjmg.api.ApiStation
import se.sj.android.sjmg.api.ApiStationInfo
import se.sj.android.sjmg.api.ApiStationRemark
import se.sj.android.sjmg.api.ApiTrack
import se.sj.android.sjmg.api.ApiTrainTime
import se.sj.android.sjmg.api.ApiTrainTimeTableStop
import se.sj.android.sjmg.api.ApiTrainTimetable
import se.sj.android.sjmg.model.SJMGStation
import se.sj.android.sjmg.model.StationInfo
import se.sj.android.sjmg.model.StationRemark
import se.sj.android.sjmg.model.Stop
import se.sj.android.sjmg.model.Track
import se.sj.android.sjmg.model.TrainSubscription
import se.sj.android.sjmg.model.TrainSubscriptionParameter
import se.sj.android.sjmg.model.TrainTime
import se.sj.android.sjmg.model.TrainTimetable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.regex.Pattern

internal fun ApiTrainTimetable.asTrainTimetable() = TrainTimetable(
  trainNumber = trainNumber,
  date = date,
  otn = otn,
  trainPosition = trainPosition?.asLocation(),
  productDescription = productDescription,
  producerDescription = producerDescription,
  stops = stops.map { it.asTrainTimetableStop() }
)

internal fun ApiTrainTimeTableStop.asTrainTimetableStop() = Stop(
  isArrived =  isArrived,
  isDeparted = isDeparted,
  isAlighting = isAlighting,
  isBoarding = isBoarding,
  station = station.asStation(),
  arrival = arrival.asStationInfo(),
  departure = departure.asStationInfo()
)

internal fun ApiStation.asStation() = SJMGStation(
  id = id,
  stationName = stationName,
  countryCode = countryCode,
  locationCode = locationCode,
  location = location?.asLocation()
)

internal fun ApiLocation.asLocation() = LatLng(latitude, longitude)

/**
 * Remarks are mapped twice, once for the full list and once as input to the filter, so
 * replacementRemarks is a subset of remarks built from separate instances.
 */
internal fun ApiStationInfo.asStationInfo() = StationInfo(
  time = time?.asTrainTime(),
  track = track?.asTrack(),
  remarks = remarks.map(ApiStationRemark::asRemark),
  isCancelled = isCancelled,
  replacementRemarks = remarks.map(ApiStationRemark::asRemark).replacementRemarks()
)

// Filters which station remarks in a list represents
// replacementRemarks
private fun List<StationRemark>.replacementRemarks(): List<StationRemark> = filter(StationRemark::isReplacementRemark)

internal fun ApiStationRemark.asRemark() = StationRemark(
  code = code,
  formattedDescription = formattedDescription()
)

private fun ApiStationRemark.formattedDescription(): String {
  // Each match is a brace-delimited token, and group 1 is the text inside the braces, so "{stop}"
  // yields "stop".
  val pattern = Pattern.compile("\\{([^}]+)\\}")
  val matcher = pattern.matcher(description)

  val dynamicDescription = StringBuffer()
  // appendReplacement copies the text before each match followed by its replacement, and
  // appendTail then adds what follows the last match; with no placeholders the description comes
  // back unchanged.
  while (matcher.find()) {
    val placeholder = matcher.group(1)
    val replacement = replacementForPlaceholder(placeholder)
    matcher.appendReplacement(dynamicDescription, replacement)
  }
  matcher.appendTail(dynamicDescription)
  return dynamicDescription.toString()
}

// Metadata entries look like "<code>:<placeholder>:<value>"
private fun ApiStationRemark.replacementForPlaceholder(placeholder: String) : String {
  // Example: code "ABC" and placeholder "stop" give the prefix "ABC:stop:", so the entry
  // "ABC:stop:Central" yields "Central"; with no metadata or no matching entry, the bare
  // placeholder name is used and the braces are dropped.
  val metaData = metaData ?: return placeholder
  val prefix = String.format(Locale.ENGLISH, "%s:%s:", code, placeholder)
  return metaData.firstOrNull { it.startsWith(prefix) }?.substring(prefix.length) ?: placeholder
}

/**
 * Returns null when there is no scheduled time, even if a new time exists; both times are given
 * the Europe/Stockholm zone.
 */
internal fun ApiTrainTime.asTrainTime(): TrainTime? =
  scheduledTime?.let {
    TrainTime(
      scheduledTime = it.atZone(ZoneId.of("Europe/Stockholm")),
      newTime = newTime?.atZone(ZoneId.of("Europe/Stockholm")),
      markDelayed = isMarkDelayed
    )
  }

internal fun ApiTrack.asTrack() = Track(
  scheduledTrack = scheduledTrack,
  newTrack = newTrack
)

/**
 * ISO_DATE on a LocalDate gives the yyyy-MM-dd form, since a LocalDate carries no offset.
 */
fun LocalDate.asTrainTimeTableDateString(): String = format(DateTimeFormatter.ISO_DATE)

/**
 * The departure date string must parse as an ISO local date-time, or LocalDateTime.parse throws.
 */
internal fun SJMGTrainSubscription.asTrainSubscription() = TrainSubscription(
  id = id,
  deviceId = deviceID,
  deviceType = deviceType,
  fromStationId = fromStationID,
  toStationId = toStationID,
  enabled = enabled,
  trainNumber = trainNumber,
  departureDate = LocalDateTime.parse(departureDate),
  ticketId = ticketID,
  automatic = automatic
)

/**
 * The notification token is sent as the device id, the station ids as location codes and
 * alwaysAlert as automatic; departureDate is sent in its toString form.
 */
fun TrainSubscriptionParameter.asSJMGTrainSubscriptionParameter() = SJMGTrainSubscriptionParameter(
  deviceID = notificationToken,
  deviceType = deviceType,
  enabled = enabled,
  fromStationLocationCode = fromStationId,
  toStationLocationCode = toStationId,
  departureDate = departureDate.toString(),
  automatic = alwaysAlert,
  trainNumber = trainNumber,
  ticketID = ticketId,
  travellerID = travelerId
)
