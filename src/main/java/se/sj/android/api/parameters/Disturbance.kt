/*
 * Wraps a disturbed journey with a type string and makes the pair Parcelable. It writes the type
 * first and then delegates to DisturbedJourney's own parcel code, which createFromParcel reads
 * back in the same order.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

data class Disturbance(val type: String = "DISCOUNT_DISTURBANCE",
                       val disturbedJourney: DisturbedJourney) : Parcelable {

    /**
     * Returns a new instance whose nested journey has its order items replaced, leaving the
     * receiver unchanged.
     */
    fun withNewOrderItems(orderItems: List<String>) =
            copy(disturbedJourney = disturbedJourney.copy(orderItems = orderItems))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        disturbedJourney.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Disturbance> {
        override fun createFromParcel(source: Parcel): Disturbance {
            val disturbance = Disturbance(
                    source.readString()!!,
                    DisturbedJourney.CREATOR.createFromParcel(source)
            )
            return disturbance
        }

        override fun newArray(size: Int): Array<Disturbance?> {
            return arrayOfNulls(size)
        }
    }
}
