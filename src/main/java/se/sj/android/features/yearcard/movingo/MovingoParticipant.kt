/*
 * Lets a Movingo participant travel in a Parcel. Its six fields are written as strings and ints,
 * then read back in the same order through the CREATOR that Android looks up.
 */
package se.sj.android.features.yearcard.movingo

import android.os.Parcel
import android.os.Parcelable

/**
 * An operator taking part in a Movingo ticket, as the ticket creation response lists it.
 */
data class MovingoParticipant(
  val pid: String?,
  val operatorName: String,
  val ricsCode: String?,
  val operatorTicketNumber: String?,
  val manualVerificationRequired: Boolean,
  val missingInBarcode: Boolean,
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Write order must match createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(pid)
    dest.writeString(operatorName)
    dest.writeString(ricsCode)
    dest.writeString(operatorTicketNumber)
    // Booleans are written as ints, 1 for true and 0 for false; on reading, any non-zero value
    // counts as true.
    dest.writeInt(if (manualVerificationRequired) 1 else 0)
    dest.writeInt(if (missingInBarcode) 1 else 0)
  }

  class Creator : Parcelable.Creator<MovingoParticipant> {
    /**
     * operatorName is non-null, so a parcel from writeToParcel always carries a string in second
     * place and the !! holds.
     */
    override fun createFromParcel(parcel: Parcel) = MovingoParticipant(
      parcel.readString(),
      parcel.readString()!!,
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readInt() != 0,
    )

    override fun newArray(size: Int): Array<MovingoParticipant?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MovingoParticipant> = Creator()
  }
}
