/*
 * Holds no data and only satisfies the presenter's Parcelable state type; writeToParcel stores one
 * int, and the Creator reads it back before building a fresh State.
 */
package se.sj.android.features.about.settings

import android.os.Parcel
import android.os.Parcelable

class State : Parcelable {
    class Creator : Parcelable.Creator<State> {
        override fun createFromParcel(parcel: Parcel): State {
            parcel.readInt()
            return State()
        }

        override fun newArray(size: Int) = arrayOfNulls<State>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @Suppress("unused") // Used via reflection
        @JvmField
        val CREATOR: Parcelable.Creator<State> = Creator()
    }
}
