/*
 * Parcels AutoValue_WrappedInterval as four values: start date, start time, stop date, stop time.
 * Dates go through the shared LocalDateTypeAdapter instance and times through
 * LocalTimeTypeAdapter, and CREATOR must read them in exactly the order writeToParcel writes them.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;
import java.time.LocalTime;

import se.sj.android.parcels.adapters.LocalDateTypeAdapter;
import se.sj.android.parcels.adapters.LocalTimeTypeAdapter;

final class PaperParcelAutoValue_WrappedInterval {

  static final Parcelable.Creator<AutoValue_WrappedInterval> CREATOR
      = new Parcelable.Creator<AutoValue_WrappedInterval>() {

    @Override
    public AutoValue_WrappedInterval createFromParcel(Parcel in) {
      // The date reads and time reads alternate so that each adapter sees only the bytes its own
      // type wrote; reordering a line here without the matching write breaks decoding.
      LocalDate startDate = LocalDateTypeAdapter.INSTANCE.readFromParcel(in);
      LocalTime startTime = LocalTimeTypeAdapter.INSTANCE.readFromParcel(in);
      LocalDate stopDate = LocalDateTypeAdapter.INSTANCE.readFromParcel(in);
      LocalTime stopTime = LocalTimeTypeAdapter.INSTANCE.readFromParcel(in);
      return new AutoValue_WrappedInterval(
          startDate,
          startTime,
          stopDate,
          stopTime);
    }

    @Override
    public AutoValue_WrappedInterval[] newArray(int size) {
      return new AutoValue_WrappedInterval[size];
    }
  };

  private PaperParcelAutoValue_WrappedInterval() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AutoValue_WrappedInterval value, Parcel dest, int flags) {
    // Start fields precede stop fields, mirroring the reads in CREATOR.
    LocalDateTypeAdapter.INSTANCE.writeToParcel(value.startDate(), dest, flags);
    LocalTimeTypeAdapter.INSTANCE.writeToParcel(value.startTime(), dest, flags);
    LocalDateTypeAdapter.INSTANCE.writeToParcel(value.stopDate(), dest, flags);
    LocalTimeTypeAdapter.INSTANCE.writeToParcel(value.stopTime(), dest, flags);
  }
}
