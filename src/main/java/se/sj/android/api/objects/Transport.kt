/*
 * Holds a train's carriages and its transport token, and passes them between Android components as
 * a Parcelable. The carriage list goes through SjParceler and the token follows as a string, so
 * writeToParcel and createFromParcel must keep that order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.util.SjParceler

/**
 * A train's carriages for seat selection, with the token that seat and reservation calls need.
 */
data class Transport(
    val carriages: ImmutableList<SJAPICarriage>,
    val transportToken: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(SjParceler) { carriages.write(out, flags) }
        out.writeString(transportToken)
    }

    class Creator : Parcelable.Creator<Transport> {
        /**
         * The cast of SjParceler.create's result is unchecked; readString()!! throws if the token
         * was written as null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Transport = Transport(
            SjParceler.create(parcel) as ImmutableList<SJAPICarriage>,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Transport?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transport> = Creator()
    }
}
