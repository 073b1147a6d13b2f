/*
 * Pairs an optional station list with an optional position list for one train route and carries
 * both through a Parcel using a shared parceler object. writeToParcel writes stations and then
 * positions, and Creator reads them back in that same order, casting each result to the expected
 * list type.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.util.SjParceler

/**
 * A container for data that covers a train route and its railits
 */
data class RailitTrainRoute(
    val stations: ImmutableList<RailitStation>?,
    val positions: ImmutableList<RailitLocation>?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(SjParceler) { stations.write(parcel, flags) }
        with(SjParceler) { positions.write(parcel, flags) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as RailitTrainRoute

        if (stations != other.stations) return false
        if (positions != other.positions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stations.hashCode()
        result = 31 * result + positions.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<RailitTrainRoute> {
        /**
         * The casts are unchecked, so element types are not verified here; swapping the two read
         * calls would hand the position list to stations.
         */
        override fun createFromParcel(parcel: Parcel) = RailitTrainRoute(
            stations = SjParceler.create(parcel) as ImmutableList<RailitStation>?,
            positions = SjParceler.create(parcel) as ImmutableList<RailitLocation>?,
        )
        override fun newArray(size: Int): Array<RailitTrainRoute?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * A shared value with neither stations nor positions; it equals any route built from two
         * nulls.
         */
        val EMPTY = RailitTrainRoute(
            stations = null,
            positions = null,
        )

        @JvmField val CREATOR: Parcelable.Creator<RailitTrainRoute> = Creator()
    }
}
