/*
 * Models the bed type as a sealed set of two stateless singletons, Couchette and Sleeper, plus
 * Unknown, which carries an unrecognised type string. Each variant parcels itself. The singletons
 * write and read back a placeholder int, and their creators return the same object, so identity
 * checks and when-branches still match after unparcelling.
 */
package se.sj.android.fagus.model.journey_search

import android.os.Parcel
import android.os.Parcelable

sealed class BedType : Parcelable {

    object Couchette : BedType() {

        @JvmField
        val CREATOR: Parcelable.Creator<Couchette> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Whatever is written here must be consumed in createFromParcel so the reader stays
         * aligned with the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // dummy write
        }

        class Creator : Parcelable.Creator<Couchette> {
            override fun createFromParcel(parcel: Parcel): Couchette {
                // Consumes the placeholder int from writeToParcel. Skipping it would shift the
                // position for any data read afterwards.
                parcel.readInt() // dummy read
                return Couchette
            }

            override fun newArray(size: Int): Array<Couchette?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Sleeper : BedType() {

        @JvmField
        val CREATOR: Parcelable.Creator<Sleeper> = Creator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1) // dummy write
        }

        class Creator : Parcelable.Creator<Sleeper> {
            override fun createFromParcel(parcel: Parcel): Sleeper {
                parcel.readInt() // dummy read
                return Sleeper
            }

            override fun newArray(size: Int): Array<Sleeper?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Unknown(val type: String) : BedType() {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
        }

        class Creator : Parcelable.Creator<Unknown> {
            /**
             * Unknown stores only its raw type string, and readString()!! throws if that string is
             * null.
             */
            override fun createFromParcel(parcel: Parcel): Unknown = Unknown(parcel.readString()!!)

            override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
        }
    }
}
