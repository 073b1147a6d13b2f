/*
 * One object serves two parcel frameworks for LocalDate. As a kotlinx Parceler it handles non-null
 * dates directly, and as a PaperParcel TypeAdapter it accepts null by wrapping the same
 * readLocalDate and writeLocalDate extensions in readNullable and writeNullable.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.time.LocalDate
import kotlinx.parcelize.Parceler
import paperparcel.TypeAdapter
import se.sj.android.extensions.readLocalDate
import se.sj.android.extensions.readNullable
import se.sj.android.extensions.writeLocalDate
import se.sj.android.extensions.writeNullable

object LocalDateTypeAdapter : TypeAdapter<LocalDate?>, Parceler<LocalDate> {
  override fun create(parcel: Parcel): LocalDate = parcel.readLocalDate()
  override fun LocalDate.write(parcel: Parcel, flags: Int) = parcel.writeLocalDate(this)
  override fun writeToParcel(value: LocalDate?, dest: Parcel, flags: Int) = dest.writeNullable(value) { writeLocalDate(it) }
  override fun readFromParcel(source: Parcel) = source.readNullable { readLocalDate() }
}
