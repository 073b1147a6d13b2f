/*
 * Parcelable ticket bundle made of four strings and a count-prefixed list of MovingoTicket
 * records, each written by MovingoTicket.writeToParcel and read back through its CREATOR, so the
 * field orders in both files must stay in step.
 */
package se.sj.android.features.yearcard.movingo

import android.os.Parcel
import android.os.Parcelable

data class MovingoTicketBundle(
  val ticketBundleId: String,
  val deviceId: String,
  val createdAt: String,
  val mtb: String,
  val tickets: List<MovingoTicket>
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(ticketBundleId)
    writeString(deviceId)
    writeString(createdAt)
    writeString(mtb)
    // The count tells createFromParcel how many records to read, e.g. a size of 2 makes
    // List(readInt()) call MovingoTicket.CREATOR twice after mtb.
    writeInt(tickets.size)
    tickets.forEach { it.writeToParcel(dest, flags) }
  }

  class Creator : Parcelable.Creator<MovingoTicketBundle> {
    override fun createFromParcel(parcel: Parcel) = parcel.run {
        MovingoTicketBundle(
          readString()!!, readString()!!, readString()!!, readString()!!, List(readInt()) {
            MovingoTicket.CREATOR.createFromParcel(parcel)
          }
        )
      }

    override fun newArray(size: Int): Array<MovingoTicketBundle?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MovingoTicketBundle> = Creator()
  }
}
