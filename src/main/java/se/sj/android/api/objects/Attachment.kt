/*
 * Pairs a file label with a file path and implements Parcelable by hand so the pair can be passed
 * through Android parcels.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class Attachment(
        val fileLabel: String,
        val filePath: String,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The fields are written in constructor order, and createFromParcel must read them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileLabel)
        dest.writeString(filePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attachment> = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment {
                // The !! checks throw if the parcel holds null for either string. writeToParcel
                // writes only non-null values, since both properties are non-null.
                return Attachment(
                        fileLabel = parcel.readString()!!,
                        filePath = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
