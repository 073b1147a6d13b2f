/*
 * Reads and writes LocalTime values in a Parcel for both PaperParcel and Kotlin Parcelize. Both
 * sets of methods use the same readLocalTime and writeLocalTime extensions.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.time.LocalTime
import kotlinx.parcelize.Parceler
import paperparcel.TypeAdapter
import se.sj.android.extensions.readLocalTime
import se.sj.android.extensions.readNullable
import se.sj.android.extensions.writeLocalTime
import se.sj.android.extensions.writeNullable

object LocalTimeTypeAdapter : TypeAdapter<LocalTime>, Parceler<LocalTime> {

    override fun create(parcel: Parcel): LocalTime = parcel.readLocalTime()

    override fun LocalTime.write(parcel: Parcel, flags: Int) = parcel.writeLocalTime(this)

    /**
     * Null handling goes through writeNullable, so readFromParcel has to read with the matching
     * readNullable to stay in step.
     */
    override fun writeToParcel(localTime: LocalTime?, parcel: Parcel, flags: Int) {
        parcel.writeNullable(localTime, Parcel::writeLocalTime)
    }

    override fun readFromParcel(parcel: Parcel): LocalTime? = parcel.readNullable { readLocalTime() }
}
