/*
 * Pairs a consumer index with a map from string keys to itinerary prices, and parcels the map
 * through SjParceler before the index.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableMap

import se.sj.android.util.SjParceler

data class SJAPIConsumerPrice(val itineraryPrices: ImmutableMap<String, SJAPIItineraryPrice>, val consumerIndex: Int) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(SjParceler) { itineraryPrices.write(dest, flags) }
        dest.writeInt(consumerIndex)
    }

    class Creator : Parcelable.Creator<SJAPIConsumerPrice> {
        override fun createFromParcel(source: Parcel): SJAPIConsumerPrice = SJAPIConsumerPrice(
            itineraryPrices = SjParceler.create(source) as ImmutableMap<String, SJAPIItineraryPrice>,
            consumerIndex = source.readInt()
        )

        override fun newArray(size: Int): Array<SJAPIConsumerPrice?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SJAPIConsumerPrice> = Creator()
    }
}
