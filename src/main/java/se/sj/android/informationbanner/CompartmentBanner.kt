/*
 * Carries a compartment banner's texts, optional compartment types, optional validity window and
 * priority. It implements Parcelable by hand so that it can be passed through Intents or Bundles.
 */
package se.sj.android.informationbanner

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime

data class CompartmentBanner(
    val compartmentTypes: List<String>?,
    val title: String,
    val message: String,
    val details: String,
    val from: LocalDateTime?,
    val to: LocalDateTime?,
    val priority: Int
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back in exactly the same
     * order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(compartmentTypes)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(details)
        dest.writeSerializable(from)
        dest.writeSerializable(to)
        dest.writeInt(priority)
    }

    class Creator : Parcelable.Creator<CompartmentBanner> {
        override fun createFromParcel(parcel: Parcel): CompartmentBanner {
            // The three strings are asserted non-null, so reading a parcel that holds a null
            // title, message or details throws here, while from and to may come back null.
            return CompartmentBanner(
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CompartmentBanner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompartmentBanner> = Creator()
    }
}
