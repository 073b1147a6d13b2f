/*
 * Identifies a ticket segment in one of two ways: Fagus holds a single segment id, and Old holds a
 * four-part path. Both expose segmentId through the sealed base. Each subclass writes only its own
 * fields and has its own CREATOR. The parcel holds no subclass tag, so the reader must already
 * know which concrete type it is reading.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcel
import android.os.Parcelable

sealed class TicketSegmentIdentifier(
    open val segmentId: String
) : Parcelable {

  /**
   * The id is both overridden here and passed to the base, so both report the same value.
   */
  class Fagus(override val segmentId: String) : TicketSegmentIdentifier(segmentId) {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(segmentId)
    }

    companion object {
      @JvmField val CREATOR = object : Parcelable.Creator<Fagus> {

        override fun createFromParcel(source: Parcel?) = with(source!!) {
          Fagus(
                  segmentId = readString()!!
          )
        }

        override fun newArray(size: Int) = arrayOfNulls<Fagus>(size)
      }
      fun preview() = Fagus("")
    }
  }

  /**
   * A segment of an order from the older ticket service: the order, its service group, the item in
   * the group and the segment of the item.
   */
  class Old(
    val orderId: String,
    val serviceGroup: String,
    val item: String,
    val segment: String,
  ) : TicketSegmentIdentifier(segment) {
    override fun describeContents() = 0

    /**
     * The four strings are read back in this same order. The base segmentId comes from segment, so
     * it is not written a second time.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(orderId)
      dest.writeString(serviceGroup)
      dest.writeString(item)
      dest.writeString(segment)
    }

    companion object {
      @JvmField val CREATOR = object : Parcelable.Creator<Old> {
        override fun createFromParcel(source: Parcel) = Old(
          orderId = source.readString()!!,
          serviceGroup = source.readString()!!,
          item = source.readString()!!,
          segment = source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<Old>(size)
      }
    }
  }
}
