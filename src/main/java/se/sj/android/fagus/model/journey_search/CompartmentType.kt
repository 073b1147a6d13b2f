/*
 * Models a compartment kind as a sealed set of cases: Sleeper, Couchette, and Unknown, which keeps
 * the raw type string. Each case has its own CREATOR, so a reader must already know the concrete
 * subclass, as writeParcelable records. The two singletons write a single int that their creators
 * read and discard, then hand back the same object.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcel
import android.os.Parcelable

sealed class CompartmentType : Parcelable {

    data class Unknown(val type: String) : CompartmentType() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Unknown> {
                // The !! throws if the parcel holds a null string here. writeToParcel always
                // writes the non-null type.
                override fun createFromParcel(parcel: Parcel) = Unknown(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
            }
        }
    }

    object Sleeper : CompartmentType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sleeper> {
            // The int is read only to move past the value written by writeToParcel. Its value is
            // never checked, and the shared singleton is returned.
            override fun createFromParcel(parcel: Parcel) = Sleeper.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Sleeper>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The 1 carries no meaning of its own. It keeps the write matching the one readInt in
            // CREATOR.
            dest.writeInt(1)
        }
    }

    object Couchette : CompartmentType() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Couchette> {
            override fun createFromParcel(parcel: Parcel) = Couchette.also { parcel.readInt() }
            override fun newArray(size: Int) = arrayOfNulls<Couchette>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
