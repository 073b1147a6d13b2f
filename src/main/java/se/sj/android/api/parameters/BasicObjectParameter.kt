/*
 * Wraps an optional id in a Parcelable parameter object, built either directly or by copying an
 * IBasicObject through its asParameter extension.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmStatic
import se.sj.android.api.objects.IBasicObject

data class BasicObjectParameter(
    val id: String?
) : Parcelable {
    companion object {
        @JvmStatic
        fun copyOf(basicObject: IBasicObject) = basicObject.asParameter()

        @JvmField
        val CREATOR: Parcelable.Creator<BasicObjectParameter> = Creator()
    }

    class Creator : Parcelable.Creator<BasicObjectParameter> {
        /**
         * readString can return null, which matches the nullable id, so a null written by
         * writeToParcel comes back as null.
         */
        override fun createFromParcel(parcel: Parcel) = BasicObjectParameter(parcel.readString())

        override fun newArray(size: Int): Array<BasicObjectParameter?> = arrayOfNulls<BasicObjectParameter>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }
}
