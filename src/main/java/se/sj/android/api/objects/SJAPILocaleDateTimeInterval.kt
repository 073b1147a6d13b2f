/*
 * Describes a period as a separate start date, start time, stop date and stop time, and turns
 * those into Parcel data and back. Each value passes through the date or time adapter that matches
 * its type. The write order and read order must both be start date, start time, stop date, stop
 * time.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalTime
import se.sj.android.api.annotations.Wrapped
import se.sj.android.parcels.adapters.LocalDateTypeAdapter
import se.sj.android.parcels.adapters.LocalTimeTypeAdapter

data class SJAPILocaleDateTimeInterval(
  @param:Wrapped val startDate: LocalDate,
  @param:Wrapped val startTime: LocalTime,
  @param:Wrapped val stopDate: LocalDate,
  @param:Wrapped val stopTime: LocalTime) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each adapter's write must put into the parcel exactly what its create reads back, or the
    // later fields become misaligned.
    with(LocalDateTypeAdapter) { startDate.write(out, flags) }
    with(LocalTimeTypeAdapter) { startTime.write(out, flags) }
    with(LocalDateTypeAdapter) { stopDate.write(out, flags) }
    with(LocalTimeTypeAdapter) { stopTime.write(out, flags) }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SJAPILocaleDateTimeInterval> = object : Parcelable.Creator<SJAPILocaleDateTimeInterval> {
      override fun createFromParcel(source: Parcel): SJAPILocaleDateTimeInterval {
        // These are read in the same date, time, date, time order used in writeToParcel. Swapping
        // the two date reads would quietly exchange the start and stop dates.
        return SJAPILocaleDateTimeInterval(
          LocalDateTypeAdapter.create(source),
          LocalTimeTypeAdapter.create(source),
          LocalDateTypeAdapter.create(source),
          LocalTimeTypeAdapter.create(source))
      }

      override fun newArray(size: Int): Array<SJAPILocaleDateTimeInterval?> {
        return arrayOfNulls(size)
      }
    }
  }
}
