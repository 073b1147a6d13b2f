/*
 * Carries one passenger's seat and its seat properties across Android Parcel boundaries.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order. The property list has no length of its own in the parcel, so its size is written first.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.SeatProperty

data class TicketSeat(
        val passengerId: String,
        val seat: Seat?,
        val seatProperties: List<SeatProperty>
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(passengerId)
    dest.writeParcelable(seat, flags)
    // The count tells the reader how many elements follow. For example, two properties write 2 and
    // then two parcelables.
    dest.writeInt(seatProperties.size)
    seatProperties.forEach { dest.writeParcelable(it, flags) }
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<TicketSeat> {

      override fun createFromParcel(source: Parcel) = with(source) {
        // Reads must follow the write order exactly. A null seat comes back as null, but every
        // list element is asserted non-null.
        val passengerId = readString()!!
        val seat = readParcelable<Seat>(TicketSeat::class.java.classLoader)
        val seatPropertiesSize = readInt()
        val seatProperties = mutableListOf<SeatProperty>()
        for (it in 0 until seatPropertiesSize) {
          seatProperties += readParcelable<SeatProperty>(TicketSeat::class.java.classLoader)!!
        }
        TicketSeat(passengerId, seat, seatProperties)
      }

      override fun newArray(size: Int) = arrayOfNulls<TicketSeat>(size)
    }

    fun preview(
            passengerId: String = "1",
            seat: Seat? = Seat.preview(),
            seatProperties: List<SeatProperty> = listOf()
    ) =
            TicketSeat(
                    passengerId = passengerId,
                    seat = seat,
                    seatProperties = seatProperties
            )
  }
}
