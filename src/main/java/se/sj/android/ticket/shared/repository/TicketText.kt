/*
 * Holds a ticket number and two optional text lines. They are parceled as three strings in field
 * order and read back in that order.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

data class TicketText(
        val ticketNumber: String,
        val ticketTextOne: String?,
        val ticketTextTwo: String?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(ticketNumber)
    dest.writeString(ticketTextOne)
    dest.writeString(ticketTextTwo)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<TicketText> {

      // The two texts may be null and come back as null. A null source Parcel or a null
      // ticketNumber throws.
      override fun createFromParcel(source: Parcel?) = with(source!!) {
        TicketText(
                ticketNumber = readString()!!,
                ticketTextOne = readString(),
                ticketTextTwo = readString()
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<TicketText>(size)
    }
  }
}
