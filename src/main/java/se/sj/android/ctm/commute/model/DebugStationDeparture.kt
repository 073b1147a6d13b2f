/*
 * Adapts a DebugDeparture to AbstractStationDeparture, so values set by hand can be used wherever
 * that abstract type is expected. Each override either reads a field straight through or derives a
 * UI state from flags and times. Nothing is cached, so every call reflects the wrapped data.
 */
package se.sj.android.ctm.commute.model

import android.content.Context

import se.sj.android.R
import se.sj.android.journey.models.toJavaZonedDateTime
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture
import se.sj.android.ui.compounds.departure.model.DepartureState
import se.sj.android.ui.compounds.departure.model.RemarksState
import se.sj.android.ui.compounds.departure.model.TimeState
import se.sj.android.ui.compounds.departure.model.TrackState

class DebugStationDeparture(val departure: DebugDeparture) : AbstractStationDeparture() {
  override fun productDisplayName(context: Context): String = departure.productDisplayName
  override fun trackState() = if (departure.track.hasChanged) TrackState.CHANGED else TrackState.AS_SCHEDULED
  override fun track() = departure.track.track
  override fun getTrainNumber() = departure.trainNumber
  override fun destination() = departure.destination
  /**
   * The threeten times are converted to java.time through the toJavaZonedDateTime extension.
   */
  override fun departureTime() = departure.time.departureTime.toJavaZonedDateTime()
  override fun scheduledDepartureTime() = departure.time.scheduledTime.toJavaZonedDateTime()
  /**
   * Flags are checked in order, so a departure that is both cancelled and replaced by bus reports
   * CANCELLED, and TIME_MISSING applies only when neither is set.
   */
  override fun departureState() = when {
    departure.isCancelled -> DepartureState.CANCELLED
    departure.isReplacedByBus -> DepartureState.REPLACED_BY_BUS
    departure.isTimeMissing -> DepartureState.TIME_MISSING
    else -> DepartureState.ON_TRACK
  }

  /**
   * Uses equals, so the defaults, two separate now() calls, usually differ by a few nanoseconds
   * and give CHANGED.
   */
  override fun timeState() = when {
    departure.time.scheduledTime != departure.time.departureTime -> TimeState.CHANGED
    else -> TimeState.ON_TIME
  }

  /**
   * Bus replacement puts the timetable string and a newline before the remarks, even when
   * remarksAsString is empty.
   */
  override fun getPresentableRemarks(context: Context): String = when {
    departure.isReplacedByBus -> "${context.getString(R.string.traffic_trainDetailsFromTimeTable)}\n${departure.remarksAsString}"
    else -> departure.remarksAsString
  }

  /**
   * Only hasRemarks decides this, whatever text remarksAsString holds.
   */
  override fun remarksState() = when {
    departure.hasRemarks -> RemarksState.SHOW
    else -> RemarksState.NONE
  }

  override fun getAdditionalDepartureInfo(context: Context) = departure.additionalInfo
  /**
   * Always reports an image, namely the generic train drawable.
   */
  override fun hasTrainImage() = true
  override fun getTrainImage() = R.drawable.ic_large_transport_generic_train
}
