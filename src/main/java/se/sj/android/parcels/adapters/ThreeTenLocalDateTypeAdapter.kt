// The LocalDateTypeAdapter of the org.threeten.bp dates that the older purchase flow's parcels hold, in the same encoding as the java.time one.
package se.sj.android.parcels.adapters

import android.os.Parcel
import org.threeten.bp.LocalDate
import paperparcel.TypeAdapter
import se.sj.android.extensions.readNullable
import se.sj.android.extensions.writeNullable

object ThreeTenLocalDateTypeAdapter : TypeAdapter<LocalDate?> {
  override fun writeToParcel(value: LocalDate?, dest: Parcel, flags: Int) = dest.writeNullable(value) { writeLong(it.toEpochDay()) }
  override fun readFromParcel(source: Parcel) = source.readNullable { LocalDate.ofEpochDay(readLong()) }
}
