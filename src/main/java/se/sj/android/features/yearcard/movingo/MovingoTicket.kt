/*
 * Parcelable ticket holding an integer pid and a list of ticket IDs, which are written to and read
 * from the parcel in that order.
 */
package se.sj.android.features.yearcard.movingo

import android.os.Parcel
import android.os.Parcelable

data class MovingoTicket(val pid: Int, val ticketIds: List<String>) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(pid)
    dest.writeStringList(ticketIds)
  }

  class Creator : Parcelable.Creator<MovingoTicket> {
    /**
     * Reads pid and then the list, the same order writeToParcel uses, so changing either side
     * misreads the other's fields.
     */
    override fun createFromParcel(parcel: Parcel) =
      MovingoTicket(parcel.readInt(), parcel.createStringArrayList()!!)

    override fun newArray(size: Int): Array<MovingoTicket?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<MovingoTicket> = Creator()
  }
}
