/*
 * Holds a non-null id and name, with a generated Moshi adapter for JSON and Parcelable support.
 * The two strings are written and read in the same order, and a null in either one on read throws.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequiredBasicObject(
    override val id: String,
    override val name: String
) : IBasicObject, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<RequiredBasicObject> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            RequiredBasicObject(
                id = readString()!!,
                name = readString()!!
            )
        }

        override fun newArray(size: Int): Array<RequiredBasicObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * Returns the same instance when it is already a RequiredBasicObject. Otherwise it copies
         * id and name, throwing IllegalArgumentException if either is null.
         */
        fun copyOf(basicObject: IBasicObject): RequiredBasicObject {
            return basicObject as? RequiredBasicObject ?: RequiredBasicObject(
                id = basicObject.id ?: throw IllegalArgumentException("null id"),
                name = basicObject.name ?: throw IllegalArgumentException("null name")
            )
        }
    }
}
