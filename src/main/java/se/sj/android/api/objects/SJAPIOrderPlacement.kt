/*
 * Holds one seat placement from an order, parsed from JSON by Moshi (the placementSpecification
 * key fills specification), and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order:
 * consumerId, price, specification, serviceGroupKey. The nested Specification writes an int
 * presence flag before each nullable BasicObject, and then the two strings.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SJAPIOrderPlacement(val consumerId: String,
                               val price: Price,
                               @Json(name = "placementSpecification") val specification: Specification,
                               val serviceGroupKey: ServiceGroupElementKey) : Parcelable {
    /**
     * This is true only when the placement names a compartment; characteristic and orientation
     * play no part in it.
     */
    val isCompartment: Boolean
        get() {
            return specification.compartment != null
        }

    data class Specification(val characteristic: BasicObject?, val orientation: BasicObject?, val compartment: BasicObject?, val carriageId: String, val seatNumber: String) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Each nullable object gets a flag first: 0 means absent, and 1 means its fields
            // follow. For example, a null characteristic with an orientation present writes 0,
            // then 1 and the orientation's fields.
            if (characteristic == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                characteristic.writeToParcel(dest, flags)
            }
            if (orientation == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                orientation.writeToParcel(dest, flags)
            }
            if (compartment == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                compartment.writeToParcel(dest, flags)
            }
            dest.writeString(carriageId)
            dest.writeString(seatNumber)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Specification> = object : Parcelable.Creator<Specification> {
                override fun createFromParcel(source: Parcel): Specification {
                    // Any nonzero flag counts as present. Each read must consume exactly what the
                    // writer wrote, or every later field is read from the wrong position.
                    val characteristic = if (source.readInt() != 0) BasicObject.CREATOR.createFromParcel(source) else null
                    val orientation = if (source.readInt() != 0) BasicObject.CREATOR.createFromParcel(source) else null
                    val compartment = if (source.readInt() != 0) BasicObject.CREATOR.createFromParcel(source) else null
                    // The writer only writes non-null Strings here, so a null means the parcel
                    // does not match this layout, and !! then throws.
                    val carriageId = source.readString()!!
                    val seatNumber = source.readString()!!

                    return Specification(characteristic, orientation, compartment, carriageId, seatNumber)
                }

                // This returns an empty array of the requested size, as the Creator contract for
                // Parcelable arrays requires.
                override fun newArray(size: Int): Array<Specification?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the reads in CREATOR. Each nested writeToParcel appends its fields
        // right after the previous one.
        dest.writeString(consumerId)
        price.writeToParcel(dest, flags)
        specification.writeToParcel(dest, flags)
        serviceGroupKey.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIOrderPlacement> = object : Parcelable.Creator<SJAPIOrderPlacement> {
            override fun createFromParcel(source: Parcel): SJAPIOrderPlacement {
                val consumerId = source.readString()!!
                val price = Price.CREATOR.createFromParcel(source)
                val specification = Specification.CREATOR.createFromParcel(source)
                val serviceGroupKey = ServiceGroupElementKey.CREATOR.createFromParcel(source)
                return SJAPIOrderPlacement(consumerId, price, specification, serviceGroupKey)
            }

            override fun newArray(size: Int): Array<SJAPIOrderPlacement?> {
                return arrayOfNulls(size)
            }
        }
    }
}
