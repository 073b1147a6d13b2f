/*
 * Holds a passenger's travel pass discount, with an optional name and an optional amount kept as
 * text. The three strings are parceled in field order and read back in that order.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

data class TicketTravelPassDiscount(
        val passengerId: String,
        val name: String?,
        val amount: String?
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(passengerId)
    dest.writeString(name)
    dest.writeString(amount)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<TicketTravelPassDiscount> {

      // The name and amount come back as null if they were written as null. A null source Parcel
      // or a null passengerId throws.
      override fun createFromParcel(source: Parcel?) = with(source!!) {
        TicketTravelPassDiscount(
                passengerId = readString()!!,
                name = readString(),
                amount = readString()
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<TicketTravelPassDiscount>(size)

    }
  }
}
