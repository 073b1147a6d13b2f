/*
 * Parcels a nullable Instant by handing both directions to the shared SerializationUtils instance,
 * so the byte layout is whatever its writeInstant and readInstant agree on.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.time.Instant
import paperparcel.TypeAdapter
import se.sj.android.util.SerializationUtils

class InstantTypeAdapter : TypeAdapter<Instant> {

  override fun writeToParcel(value: Instant?, dest: Parcel, flags: Int) {
    SerializationUtils.get().writeInstant(dest, value)
  }
  override fun readFromParcel(source: Parcel): Instant? = SerializationUtils.get().readInstant(source)
}
