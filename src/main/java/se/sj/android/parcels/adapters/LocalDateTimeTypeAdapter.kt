/*
 * Singleton adapter for non-null LocalDateTime values that hands both directions to the
 * readLocalDateTime and writeLocalDateTime Parcel extensions, so their format is the only contract
 * here.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.time.LocalDateTime
import paperparcel.TypeAdapter
import se.sj.android.extensions.readLocalDateTime
import se.sj.android.extensions.writeLocalDateTime

object LocalDateTimeTypeAdapter : TypeAdapter<LocalDateTime> {
  override fun writeToParcel(value: LocalDateTime, dest: Parcel, flags: Int) = dest.writeLocalDateTime(value)
  override fun readFromParcel(source: Parcel) = source.readLocalDateTime()
}
