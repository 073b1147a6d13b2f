/*
 * Holds one booked journey with its passengers and flattens it into an Android Parcel by hand,
 * while the companion CREATOR rebuilds it by reading the same fields in the same order. Nested
 * identifier, passenger and journey objects write themselves and are read back through their own
 * creators, booleans travel as 1 or 0 ints, and the passenger list is preceded by its count. The
 * companion also builds sample tickets for previews.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.parcelableCreator
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule

data class JourneyTicket(
  val identifier: JourneyIdentifier,
  val bookingNumber: String,
  val bookingToken: String?,
  val ticketUrl: String?,
  val passengers: List<TicketPassenger>,
  /** Journey data adjusted by traffic info */
  val journey: TrafficInfoAdjustedJourney,
  val isAssociatedWithLoggedInCustomer: Boolean,
  val isPurchasedThroughReseller: Boolean = false,
  val hasTravelAssistance: Boolean = false,
  val hasInterRail: Boolean,
  val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?,
) : Parcelable {

  /**
   * True only when every passenger is confirmed cancelled, and an empty passenger list also gives
   * true. It is not parcelled but is computed again by the constructor after reading.
   */
  val isCancelled = passengers.all { it.status.isConfirmedCancelled }

  override fun describeContents(): Int = 0

  /**
   * Write order must match createFromParcel field by field, since a Parcel has no field names;
   * moving or adding a value on one side only shifts every later read.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    identifier.writeToParcel(dest, flags)
    dest.writeString(bookingNumber)
    dest.writeString(bookingToken)
    dest.writeString(ticketUrl)
    // The count goes first so the reader knows how many records follow, for example 2 and then two
    // passenger records.
    dest.writeInt(passengers.size)
    passengers.forEach { it.writeToParcel(dest, flags) }
    journey.writeToParcel(dest, flags)
    dest.writeInt(if (isAssociatedWithLoggedInCustomer) 1 else 0)
    dest.writeInt(if (isPurchasedThroughReseller) 1 else 0)
    dest.writeInt(if (hasTravelAssistance) 1 else 0)
    dest.writeInt(if (hasInterRail) 1 else 0)
    dest.writeParcelable(changeDepartureForFreeRule, flags)
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<JourneyTicket> {
      override fun createFromParcel(parcel: Parcel) = JourneyTicket(
        identifier = JourneyIdentifier.CREATOR.createFromParcel(parcel),
        bookingNumber = parcel.readString()!!,
        bookingToken = parcel.readString(),
        ticketUrl = parcel.readString(),
        passengers = List(parcel.readInt()) { parcelableCreator<TicketPassenger>().createFromParcel(parcel) },
        journey = TrafficInfoAdjustedJourney.CREATOR.createFromParcel(parcel),
        isAssociatedWithLoggedInCustomer = parcel.readInt() != 0,
        isPurchasedThroughReseller = parcel.readInt() != 0,
        hasTravelAssistance = parcel.readInt() != 0,
        hasInterRail = parcel.readInt() != 0,
        changeDepartureForFreeRule = parcel.readParcelable(JourneyTicket::class.java.classLoader),
      )

      override fun newArray(size: Int) = arrayOfNulls<JourneyTicket>(size)
    }

    fun preview(
      passengers: List<TicketPassenger> = listOf(TicketPassenger.preview()),
      journey: TrafficInfoAdjustedJourney = TrafficInfoAdjustedJourney.preview(),
    ): JourneyTicket {
      // The identifier gets a fresh random journey id on every call, so two previews never have
      // equal identifiers.
      val identifier = JourneyIdentifier(
        bookingNumber = "ABC1234D",
        journeyId = UUID.randomUUID().toString(),
      )

      return JourneyTicket(
        identifier = identifier,
        bookingNumber = "ABC1234D",
        bookingToken = null,
        ticketUrl = null,
        passengers = passengers,
        journey = journey,
        isAssociatedWithLoggedInCustomer = true,
        isPurchasedThroughReseller = false,
        hasTravelAssistance = false,
        hasInterRail = false,
        changeDepartureForFreeRule = null,

      )
    }
  }
}
