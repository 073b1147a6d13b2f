/*
 * Holds a chosen address for a journey, including its place id, coordinates and display text, and
 * lets it pass between Android components as a Parcelable. writeToParcel and the nested Creator
 * must read and write the fields in the same order.
 */
package se.sj.android.connectionguide.to.search

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.JvmField

data class PersistableAddress(
  val placeId: String,
  val journeyId: String,
  val lat: Double,
  val lng: Double,
  val title: String,
  val subTitle: String? = null,
) : Parcelable {

  /**
   * Built from lat and lng when the object is made and never written to the parcel, so it is
   * rebuilt on read.
   */
  val coordinate = LatLng(lat, lng)

  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int,
  ) {
    // The order here must match createFromParcel exactly, because a Parcel is read back by
    // position, not by name.
    out.writeString(placeId)
    out.writeString(journeyId)
    out.writeDouble(lat)
    out.writeDouble(lng)
    out.writeString(title)
    out.writeString(subTitle)
  }

  class Creator : Parcelable.Creator<PersistableAddress> {

    /**
     * A null placeId, journeyId or title here throws; only subTitle may come back null.
     */
    override fun createFromParcel(parcel: Parcel) = PersistableAddress(
      placeId = parcel.readString()!!,
      journeyId = parcel.readString()!!,
      lat = parcel.readDouble(),
      lng = parcel.readDouble(),
      title = parcel.readString()!!,
      subTitle = parcel.readString(),
    )

    override fun newArray(size: Int) = arrayOfNulls<PersistableAddress>(size)
  }

  companion object {

    /**
     * Android finds the creator through a static field named CREATOR, which JvmField exposes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<PersistableAddress> = Creator()
  }
}
