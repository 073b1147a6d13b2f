package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

/**
 * Identifies a segment of a journey for a passenger.
 * @param journeyIdentifier the identifier of the journey
 * @param segmentId the identifier of the segment
 * @param passengerId the identifier of the passenger
 */
data class SegmentIdentifier(
  val journeyIdentifier: JourneyIdentifier,
  val segmentId: String,
  val passengerId: String,
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Field order must match createFromParcel exactly; the identifier goes first.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    journeyIdentifier.writeToParcel(dest, flags)
    dest.writeString(segmentId)
    dest.writeString(passengerId)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SegmentIdentifier> {
      // Both ids are read with non-null assertions, so a null written for either throws when it is
      // read back.
      override fun createFromParcel(parcel: Parcel) = SegmentIdentifier(
        journeyIdentifier = JourneyIdentifier.CREATOR.createFromParcel(parcel),
        segmentId = parcel.readString()!!,
        passengerId = parcel.readString()!!,
      )

      override fun newArray(size: Int) = arrayOfNulls<SegmentIdentifier>(size)
    }
  }
}
