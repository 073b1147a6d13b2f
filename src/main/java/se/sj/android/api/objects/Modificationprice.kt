/*
 * Holds the cancellation and rebook options for one service group item, each in a normal and a
 * disruption variant, and passes them through an Android Parcel. A modification counts as possible
 * only when its option is present and that option's possibleChoice is true. The companion
 * functions choose between the normal check and the disruption check. writeToParcel and CREATOR
 * must handle the fields in the same order: consumerId, the key, then the four options, each
 * preceded by a 0/1 presence flag.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class Modificationprice(
  /**
   * Consumer id.
   */
  val consumerId: String?,

  /**
   * Service group item key.
   */
  val serviceGroupItemKey: ServiceGroupItemKey,

  /**
   * Normal cancellation option.
   */
  val cancellation: SJAPIModificationOptions?,

  /**
   * Disruption cancellation option.
   */
  val disruptionCancellation: SJAPIModificationOptions?,

  /**
   * Normal rebook option.
   */
  val rebook: SJAPIModificationOptions?,

  /**
   * Disruption rebook option.
   */
  val disruptionRebook: SJAPIModificationOptions?
) : Parcelable {

  /**
   * Returns `true` if the travel product can be rebooked.
   */
  fun isRebookable(): Boolean =
    rebook != null && rebook.possibleChoice

  /**
   * Returns `true` if the travel product can be rebooked as a disruption.
   */
  fun isDisruptionRebookable(): Boolean =
    disruptionRebook != null && disruptionRebook.possibleChoice

  /**
   * Returns `true` if the travel product can be cancelled.
   */
  fun isCancelable(): Boolean =
    cancellation != null && cancellation.possibleChoice

  /**
   * Returns `true` if the travel product can be cancelled as a disruption.
   */
  fun isDisruptionCancelable(): Boolean =
    disruptionCancellation != null && disruptionCancellation.possibleChoice

  companion object {
    /**
     * Returns a predicate rather than a Boolean, so the caller picks the disrupted or normal check
     * once and reuses it, for example to filter a list. With disrupted = true, an item that has
     * only a normal cancellation option gives false.
     */
    fun getCancelationPossibleChoice(disrupted: Boolean): (Modificationprice) -> Boolean = {
      if (disrupted) it.isDisruptionCancelable() else it.isCancelable()
    }

    fun getRebookPossibleChoice(disrupted: Boolean): (Modificationprice) -> Boolean = {
      if (disrupted) it.isDisruptionRebookable() else it.isRebookable()
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Modificationprice> = object : Parcelable.Creator<Modificationprice> {
      override fun createFromParcel(parcel: Parcel) =
        Modificationprice(
          consumerId = parcel.readString(),
          serviceGroupItemKey = parcel.readParcelable(Modificationprice::class.java.classLoader)!!,
          cancellation = if (parcel.readInt() == 0) null else SJAPIModificationOptions.CREATOR.createFromParcel(parcel),
          disruptionCancellation = if (parcel.readInt() == 0) null else SJAPIModificationOptions.CREATOR.createFromParcel(parcel),
          rebook = if (parcel.readInt() == 0) null else SJAPIModificationOptions.CREATOR.createFromParcel(parcel),
          disruptionRebook = if (parcel.readInt() == 0) null else SJAPIModificationOptions.CREATOR.createFromParcel(parcel)
        )

      override fun newArray(size: Int) = arrayOfNulls<Modificationprice>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(consumerId)
    parcel.writeParcelable(serviceGroupItemKey, flags)
    // Each option is written after a presence flag, 0 for null or 1 for present, so that
    // createFromParcel knows whether option data follows. The four blocks must keep the same order
    // as the reads.
    if (cancellation == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      cancellation.writeToParcel(parcel, flags)
    }
    if (disruptionCancellation == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      disruptionCancellation.writeToParcel(parcel, flags)
    }
    if (rebook == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      rebook.writeToParcel(parcel, flags)
    }
    if (disruptionRebook == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      disruptionRebook.writeToParcel(parcel, flags)
    }
  }
}
