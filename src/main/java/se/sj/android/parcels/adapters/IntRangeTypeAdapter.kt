/*
 * Parcels a nullable IntRange as a presence flag followed, if present, by start and endInclusive
 * as ints.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import paperparcel.TypeAdapter

class IntRangeTypeAdapter : TypeAdapter<IntRange> {

  /**
   * Left-to-right evaluation reads start before end, matching the write order, so 3..1 comes back
   * as the same empty range.
   */
  override fun readFromParcel(source: Parcel): IntRange? =
    if (source.readInt() == 0) null
    else source.readInt()..source.readInt()

  override fun writeToParcel(value: IntRange?, dest: Parcel, flags: Int) {
    dest.writeInt(if (value == null) 0 else 1)
    if (value != null) {
      dest.writeInt(value.start)
      dest.writeInt(value.endInclusive)
    }
  }
}
