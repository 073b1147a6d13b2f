/*
 * Pairs an optional IntRange with an optional ClientAgeSpan and parcels both. The range is written
 * through SjParceler and read back through SjParceler.create. The span follows behind a presence
 * int and is decoded by ClientAgeSpan.CREATOR, so its nested layout is that class's own.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import se.sj.android.util.SjParceler

data class ConsumerAgeSpan(
    val ageSpan: IntRange?,

    val clientAgeSpan: ClientAgeSpan?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(SjParceler) { ageSpan.write(dest, flags) }
        if (clientAgeSpan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clientAgeSpan.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Shared instance with neither a range nor a client span set.
         */
        val DEFAULT: ConsumerAgeSpan = ConsumerAgeSpan(null, null)

        @JvmField val CREATOR: Parcelable.Creator<ConsumerAgeSpan> = object : Parcelable.Creator<ConsumerAgeSpan> {
            override fun createFromParcel(dest: Parcel): ConsumerAgeSpan {
                return ConsumerAgeSpan(
                        SjParceler.create(dest) as IntRange?,
                        if (dest.readInt() == 0) null else ClientAgeSpan.CREATOR.createFromParcel(dest)
                )
            }

            override fun newArray(size: Int): Array<ConsumerAgeSpan?> = arrayOfNulls(size)
        }
    }
}
