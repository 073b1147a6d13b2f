/*
 * Parcels a nullable Maps LatLng as a presence flag followed by latitude and longitude doubles.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import com.google.android.gms.maps.model.LatLng
import paperparcel.TypeAdapter

class LatLngTypeAdapter : TypeAdapter<LatLng> {

  override fun writeToParcel(value: LatLng?, dest: Parcel, flags: Int) {
    dest.writeInt(if (value == null) 0 else 1)
    if (value != null) {
      dest.writeDouble(value.latitude)
      dest.writeDouble(value.longitude)
    }
  }
  /**
   * Constructor arguments are evaluated left to right, so latitude is read first, in the order it
   * was written.
   */
  override fun readFromParcel(source: Parcel): LatLng? =
    if (source.readInt() == 0) null
    else LatLng(source.readDouble(), source.readDouble())
}
