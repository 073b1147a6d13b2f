/*
 * Parcels ZonedDateTime values for both PaperParcel and Kotlin Parcelize. Every path delegates to
 * the readDateTime and writeDateTime methods of the SerializationUtils instance, so both
 * interfaces share one parcel format.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.time.ZonedDateTime
import kotlinx.android.parcel.Parceler
import paperparcel.TypeAdapter
import se.sj.android.util.SerializationUtils

class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime>, Parceler<ZonedDateTime> {

    override fun create(parcel: Parcel): ZonedDateTime = SerializationUtils.get().readDateTime(parcel)

    override fun ZonedDateTime.write(parcel: Parcel, flags: Int) = SerializationUtils.get().writeDateTime(parcel, this)

    /**
     * Null is passed straight to writeDateTime, which takes a nullable value.
     */
    override fun writeToParcel(zonedDateTime: ZonedDateTime?, parcel: Parcel, flags: Int) {
        SerializationUtils.get().writeDateTime(parcel, zonedDateTime)
    }

    override fun readFromParcel(parcel: Parcel): ZonedDateTime? = SerializationUtils.get().readDateTime(parcel)
}
