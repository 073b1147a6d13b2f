/*
 * Holds one itinerary's reference, price group, grouped-service flag, and consumer and segment
 * descriptions, and copies them to and from an Android Parcel. Parcel reads are positional, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.util.SjParceler

data class SJAPIItineraryDescription(
        val itineraryReference: String,
        val priceGroup: BasicObject,
        val groupedService: Boolean,
        val consumerDescriptions: ImmutableList<SJAPIConsumerDescription>,
        val segmentDescriptions: ImmutableList<SJAPISegmentDescription>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itineraryReference)
        priceGroup.writeToParcel(parcel, flags)
        // The Boolean is stored as an Int (1 or 0), and reading treats any nonzero value as true.
        parcel.writeInt(if (groupedService) 1 else 0)
        with(SjParceler) { consumerDescriptions.write(parcel, flags) }
        with(SjParceler) { segmentDescriptions.write(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SJAPIItineraryDescription> {
        /**
         * SjParceler.create returns an untyped value, so each list is cast unchecked, relying on
         * the write order above.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = SJAPIItineraryDescription(
                parcel.readString()!!,
                BasicObject.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                SjParceler.create(parcel) as ImmutableList<SJAPIConsumerDescription>,
                SjParceler.create(parcel) as ImmutableList<SJAPISegmentDescription>
        )

        override fun newArray(size: Int): Array<SJAPIItineraryDescription?> = arrayOfNulls(size)
    }

    /**
     * True only when the price group's id exactly equals the literal SJSR.
     */
    fun isLastMinute(): Boolean = "SJSR" == priceGroup.id

}
