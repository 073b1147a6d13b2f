/*
 * Parcels a nullable java.time.Duration as an int presence flag followed, when present, by whole
 * seconds as a long and the nano part as an int.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.time.Duration
import paperparcel.TypeAdapter

class DurationTypeAdapter : TypeAdapter<Duration> {

  override fun writeToParcel(value: Duration?, dest: Parcel, flags: Int) {
    dest.writeInt(if (value == null) 0 else 1)
    if (value != null) {
      dest.writeLong(value.seconds)
      dest.writeInt(value.nano)
    }
  }
  /**
   * Reads in write order, so seconds 90 and nano 500 rebuild exactly 90.0000005 seconds.
   */
  override fun readFromParcel(source: Parcel): Duration? =
    if (source.readInt() == 0) null
    else Duration.ofSeconds(source.readLong(), source.readInt().toLong())
}
