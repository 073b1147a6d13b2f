/*
 * Parcelable bundle of a ticket bundle, an Arlanda add-on flag and participants, written and read
 * by hand in a fixed field order.
 */
package se.sj.android.features.yearcard.movingo

import android.os.Parcel
import android.os.Parcelable

data class CreateMovingoTicket(
    val ticketBundle: MovingoTicketBundle,
    val hasArlandaAddOn: Boolean,
    val participants: List<MovingoParticipant>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly: bundle, flag as 1 or 0, participant
     * count, then each participant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        ticketBundle.writeToParcel(dest, flags)
        dest.writeInt(if (hasArlandaAddOn) 1 else 0)
        dest.writeInt(participants.size)
        participants.forEach { it.writeToParcel(this, flags) }
    }

    class Creator : Parcelable.Creator<CreateMovingoTicket> {
        /**
         * Reads the count first, then that many participants; a count of zero yields an empty
         * list.
         */
        override fun createFromParcel(parcel: Parcel) = CreateMovingoTicket(
            ticketBundle = MovingoTicketBundle.CREATOR.createFromParcel(parcel),
            hasArlandaAddOn = parcel.readInt() != 0,
            participants = (0 until parcel.readInt()).map { MovingoParticipant.CREATOR.createFromParcel(parcel) }.toList()
        )
        override fun newArray(size: Int): Array<CreateMovingoTicket?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
