/*
 * Parcels an ImmutableEnumSet as its size, or -1 for null, followed by each element through the
 * item adapter.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import com.melsanor.apputils.common.collect.toImmutableEnumSet
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import paperparcel.TypeAdapter

class ImmutableEnumSetTypeAdapter<T : Enum<T>>(
  private val itemAdapter: TypeAdapter<T>
) : TypeAdapter<ImmutableEnumSet<T>?> {

  override fun writeToParcel(value: ImmutableEnumSet<T>?, dest: Parcel, flags: Int) {
    dest.writeInt(value?.size ?: -1)
    value?.forEach {
      itemAdapter.writeToParcel(it, dest, flags)
    }
  }

  override fun readFromParcel(source: Parcel): ImmutableEnumSet<T>? {
    val size = source.readInt()
    return when {
      size < 0 -> null
      else -> {
        // Reads exactly size elements into a plain list, then converts it, so a size of 0 gives an
        // empty set and not null.
        val builder = mutableListOf<T>()
        repeat(size) {
          builder.add(itemAdapter.readFromParcel(source))
        }
        builder.toImmutableEnumSet()
      }
    }
  }
}
