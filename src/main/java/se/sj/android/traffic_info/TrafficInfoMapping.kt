package se.sj.android.traffic_info

import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime
import se.sj.android.api.objects.StationRemark
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.Track
import se.sj.android.api.objects.TrainTime
import se.sj.android.traffic_info.model.SJMGStation
import se.sj.android.traffic_info.model.TrainTimetable

/**
 * Builds the domain timetable from the API object. The date is rebuilt from its year, month and
 * day fields into a java.time LocalDate. Each stop is converted in its original order, so the stop
 * list keeps the same length and sequence.
 */
fun se.sj.android.api.objects.TrainTimetable.asTrainTimetable(): TrainTimetable = TrainTimetable(
        trainNumber = this.trainNumber,
        date = LocalDate.of(this.date.year, this.date.month.value, this.date.dayOfMonth),
        otn = this.otn,
        trainPosition = this.trainPosition,
        productDescription = this.productDescription,
        producerDescription = this.producerDescription,
        stops = this.stops.map { it.asStop() },
        firebaseUpdatedTimestamp = this.firebaseUpdatedTimestamp
)

/**
 * The four arrival and boarding flags are copied unchanged. The station and the arrival and
 * departure info are each converted by the helpers below.
 */
private fun Stop.asStop() = se.sj.android.traffic_info.model.Stop(
          isArrived = this.isArrived,
          isDeparted = this.isDeparted,
          isAlighting = this.isAlighting,
          isBoarding = this.isBoarding,
          station = this.station.asSJMGStation(),
          arrival = this.arrival.asStationInfo(),
          departure = this.departure.asStationInfo()
)

/**
 * A missing time or track stays null instead of failing, through the safe calls. Remarks and
 * replacement remarks are converted one by one, and their order is kept.
 */
private fun se.sj.android.api.objects.StationInfo.asStationInfo() = se.sj.android.traffic_info.model.StationInfo(
          time = this.time()?.asTrainTime(),
          track = this.track()?.asTrack(),
          remarks = this.remarks().map { it.asStationRemark() },
          isCancelled = this.isCancelled,
          replacementRemarks = this.replacementRemarks.map { it.asStationRemark() }
)

/**
 * Both the scheduled track and the new track pass through as they are.
 */
private fun Track.asTrack() = se.sj.android.traffic_info.model.Track(
          scheduledTrack = this.scheduledTrack(),
          newTrack = this.newTrack(),
)

private fun StationRemark.asStationRemark() = se.sj.android.traffic_info.model.StationRemark(
          code = this.code(),
          formattedDescription = this.formattedDescription()
)

/**
 * The scheduled time is converted without a null check, while a missing new time stays null. The
 * API's isMarkDelayed flag becomes isDelayed.
 */
private fun TrainTime.asTrainTime() = se.sj.android.traffic_info.model.TrainTime(
          scheduledTime = this.scheduledTime().toJavaTime(),
          newTime = this.newTime()?.toJavaTime(),
          isDelayed = this.isMarkDelayed
)

// Converts a ThreeTen time to java.time, keeping whole seconds only
private fun ZonedDateTime.toJavaTime() = java.time.ZonedDateTime.of(
          this.year,
          this.monthValue,
          this.dayOfMonth,
          this.hour,
          this.minute,
          this.second,
          0,
          ZoneId.of(this.zone.id)
)

/**
 * Each station field is copied one to one from the API station's accessors.
 */
private fun se.sj.android.api.objects.SJMGStation.asSJMGStation() = SJMGStation(
          id = this.id(),
          stationName = this.stationName(),
          countryCode = this.countryCode(),
          locationCode = this.locationCode(),
          location = this.location(),
)

/**
 * ISO_DATE on a LocalDate gives year-month-day joined by hyphens, with no time or offset.
 */
fun LocalDate.asTrainTimeTableDateString(): String = this.format(DateTimeFormatter.ISO_DATE)
