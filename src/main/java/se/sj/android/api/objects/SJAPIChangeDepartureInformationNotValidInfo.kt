/*
 * Carries an optional ZonedDateTime, changeDepartureValidFrom, and parcels it with Java
 * serialization: writeSerializable on the way out and readSerializable on the way back.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.api.annotations.Wrapped
import org.threeten.bp.ZonedDateTime

data class SJAPIChangeDepartureInformationNotValidInfo(
    @Wrapped
    val changeDepartureValidFrom: ZonedDateTime?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(changeDepartureValidFrom)
    }

    class Creator : Parcelable.Creator<SJAPIChangeDepartureInformationNotValidInfo> {

        override fun createFromParcel(parcel: Parcel): SJAPIChangeDepartureInformationNotValidInfo {
            // A null date is written as null and read back as null, which the nullable cast
            // accepts. A non-null value round-trips because ZonedDateTime is Serializable.
            return SJAPIChangeDepartureInformationNotValidInfo(parcel.readSerializable() as ZonedDateTime?)
        }

        override fun newArray(size: Int): Array<SJAPIChangeDepartureInformationNotValidInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<SJAPIChangeDepartureInformationNotValidInfo> = Creator()
    }
}
