// The InstantTypeAdapter of the org.threeten.bp instants that the older purchase flow's parcels hold, in the same encoding as the java.time one.
package se.sj.android.parcels.adapters

import android.os.Parcel
import org.threeten.bp.Instant
import paperparcel.TypeAdapter

class ThreeTenInstantTypeAdapter : TypeAdapter<Instant> {

  override fun writeToParcel(value: Instant?, dest: Parcel, flags: Int) {
    if (value == null) {
      dest.writeInt(0)
      return
    }
    dest.writeInt(1)
    dest.writeLong(value.epochSecond)
    dest.writeInt(value.nano)
  }

  override fun readFromParcel(source: Parcel): Instant? =
    if (source.readInt() == 0) null else Instant.ofEpochSecond(source.readLong(), source.readInt().toLong())
}
