/*
 * Parcelable record pairing a Movingo id with its CreateMovingoTicket and an expiry Instant, so
 * the three can pass between Android components together.
 */
package se.sj.android.features.yearcard.movingo

import android.os.Parcel
import android.os.Parcelable

import java.time.Instant

data class StoredMovingoTicketPayload(
  val movingoId: String,
  val ticket: CreateMovingoTicket,
  val expiry: Instant,
) : Parcelable {

  companion object {

    @JvmField val CREATOR = object : Parcelable.Creator<StoredMovingoTicketPayload> {
      // Reads must follow the same order as writeToParcel: the id string, then the ticket's own
      // parcel data, then the serialized Instant. Changing the order on either side makes every
      // later field read the wrong bytes.
      override fun createFromParcel(parcel: Parcel) = StoredMovingoTicketPayload(
        movingoId = parcel.readString()!!,
        ticket = CreateMovingoTicket.CREATOR.createFromParcel(parcel),
        expiry = parcel.readSerializable() as Instant,
      )

      override fun newArray(size: Int) = arrayOfNulls<StoredMovingoTicketPayload?>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(movingoId)
    ticket.writeToParcel(dest, flags)
    writeSerializable(expiry)
  }
}
