/*
 * Parcels a nullable Period as a presence flag, 0 or 1, followed when present by years, months and
 * days.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import java.time.Period
import paperparcel.TypeAdapter

class PeriodTypeAdapter : TypeAdapter<Period> {

    override fun writeToParcel(period: Period?, parcel: Parcel, flags: Int) {
        parcel.writeInt(if (period == null) 0 else 1)
        period?.apply {
            parcel.writeInt(years)
            parcel.writeInt(months)
            parcel.writeInt(days)
        }
    }

    override fun readFromParcel(parcel: Parcel): Period? {
        // Kotlin evaluates the arguments left to right, so the reads follow the write order.
        return if (parcel.readInt() == 0) null else Period.of(parcel.readInt(), parcel.readInt(), parcel.readInt())
    }
}
