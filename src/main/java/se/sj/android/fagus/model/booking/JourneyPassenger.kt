/*
 * Holds one passenger's state within a booked journey: rebook and cancel permissions, cancellation
 * flags, price paid, travel assistance and free departure change details. It lets that state cross
 * Android Parcel boundaries. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both together.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.shared.JourneyPrice

data class JourneyPassenger(
    val id: String,
    val canRebookJourney: Boolean,
    val canCancelJourney: Boolean,
    val cancelled: Boolean,
    val provisionallyCancelled: Boolean,
    val totalPricePaid: JourneyPrice,
    val hasTravelAssistance: Boolean,
    val canChangeDepartureForFree: Boolean,
    val changeDepartureForFreeRule: PassengerChangeDepartureForFreeRule?,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Booleans go out as 1 or 0 and come back as "not zero", so cancelled = true is written as 1
     * and read back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(if (canRebookJourney) 1 else 0)
        dest.writeInt(if (canCancelJourney) 1 else 0)
        dest.writeInt(if (cancelled) 1 else 0)
        dest.writeInt(if (provisionallyCancelled) 1 else 0)
        // writeParcelable also stores the price's class name, which the reader resolves through
        // the class loader it passes in.
        dest.writeParcelable(totalPricePaid, flags)
        dest.writeInt(if (hasTravelAssistance) 1 else 0)
        dest.writeInt(if (canChangeDepartureForFree) 1 else 0)
        // A leading 0 or 1 flag says whether a rule follows; for null only the 0 is written, so
        // the reader checks this flag before reading any rule data.
        if (changeDepartureForFreeRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The rule writes its fields inline with no class name, so the reader must call
            // PassengerChangeDepartureForFreeRule.CREATOR directly rather than readParcelable.
            changeDepartureForFreeRule.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyPassenger> = Creator()

        fun preview() = JourneyPassenger(
            id = "passenger_1",
            canRebookJourney = true,
            canCancelJourney = true,
            cancelled = false,
            provisionallyCancelled = false,
            totalPricePaid = JourneyPrice.preview(),
            hasTravelAssistance = false,
            canChangeDepartureForFree = false,
            changeDepartureForFreeRule = null,
        )
    }

    class Creator : Parcelable.Creator<JourneyPassenger> {
        /**
         * The !! on id and price throw if the parcel holds null in those positions.
         */
        override fun createFromParcel(parcel: Parcel) = JourneyPassenger(
            id = parcel.readString()!!,
            canRebookJourney = parcel.readInt() != 0,
            canCancelJourney = parcel.readInt() != 0,
            cancelled = parcel.readInt() != 0,
            provisionallyCancelled = parcel.readInt() != 0,
            totalPricePaid = parcel.readParcelable(JourneyPassenger::class.java.classLoader)!!,
            hasTravelAssistance = parcel.readInt() != 0,
            canChangeDepartureForFree = parcel.readInt() != 0,
            changeDepartureForFreeRule = if (parcel.readInt() != 0) {
                PassengerChangeDepartureForFreeRule.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<JourneyPassenger>(size)
    }
}
