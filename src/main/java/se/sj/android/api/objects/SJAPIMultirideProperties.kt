/*
 * Wraps an ImmutableList of MultirideProperties so it can be passed in a Parcel, and hands both
 * writing and reading of the list to SjParceler.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.util.SjParceler

data class SJAPIMultirideProperties(val multiRideProperties: ImmutableList<MultirideProperties>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // with brings SjParceler's write extension into scope, and that extension writes the whole
        // list.
        with(SjParceler) { multiRideProperties.write(out, flags) }
    }

    class Creator : Parcelable.Creator<SJAPIMultirideProperties> {

        override fun createFromParcel(parcel: Parcel): SJAPIMultirideProperties {
            // Reads back the value SjParceler wrote and casts it to the list type.
            return SJAPIMultirideProperties(SjParceler.create(parcel) as ImmutableList<MultirideProperties>)
        }

        override fun newArray(size: Int): Array<SJAPIMultirideProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIMultirideProperties> = Creator()
    }
}
