/*
 * Holds the details of a completed discount purchase and makes them Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order and encoding, because a Parcel
 * is read back in sequence without field names.
 */
package se.sj.android.purchase.discounts.complete

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.util.SjParceler

data class DiscountPurchaseCompletedParameter(
    val ticketNumber: String,
    val orderId: String,
    val cartToken: String,
    val fromStation: SimpleKeyValue,
    val toStation: SimpleKeyValue,
    val discountProducer: DiscountProducer,
    val name: String,
    val serviceId: String,
    val startDate: LocalDate,
    val lastValidDate: LocalDate?,
    val group: DiscountGroup,
    val isRenewed: Boolean,
    val renewedTicketNumber: String?,
) : Parcelable {

  override fun describeContents() = 0

  /**
   * Adding or reordering a field here needs the same change in createFromParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
    writeString(ticketNumber)
    writeString(orderId)
    writeString(cartToken)
    writeParcelable(fromStation, flags)
    writeParcelable(toStation, flags)
    // Enums are written by name and read back with valueOf, so renaming a constant makes valueOf
    // throw on a parcel written with the old name.
    writeString(discountProducer.name)
    writeString(name)
    writeString(serviceId)
    with(SjParceler) { startDate.write(parcel, flags) }
    // The read side casts this value to LocalDate?, so a null is accepted here, unlike startDate.
    with(SjParceler) { lastValidDate.write(parcel, flags) }
    writeString(group.name)
    // True is written as 1, and reading treats any nonzero int as true.
    writeInt(if (isRenewed) 1 else 0)
    writeString(renewedTicketNumber)
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<DiscountPurchaseCompletedParameter> {

      // Each !! read throws NullPointerException on a null value, so only lastValidDate and
      // renewedTicketNumber may come back null.
      override fun createFromParcel(parcel: Parcel) = DiscountPurchaseCompletedParameter(
          ticketNumber = parcel.readString()!!,
          orderId = parcel.readString()!!,
          cartToken = parcel.readString()!!,
          fromStation = parcel.readParcelable<SimpleKeyValue>(
              DiscountPurchaseCompletedParameter::class.java.classLoader)!!,
          toStation = parcel.readParcelable<SimpleKeyValue>(
              DiscountPurchaseCompletedParameter::class.java.classLoader)!!,
          discountProducer = DiscountProducer.valueOf(parcel.readString()!!),
          name = parcel.readString()!!,
          serviceId = parcel.readString()!!,
          startDate = SjParceler.create(parcel) as LocalDate,
          lastValidDate = SjParceler.create(parcel) as LocalDate?,
          group = DiscountGroup.valueOf(parcel.readString()!!),
          isRenewed = parcel.readInt() != 0,
          renewedTicketNumber = parcel.readString()
      )

      override fun newArray(size: Int) = arrayOfNulls<DiscountPurchaseCompletedParameter>(size)
    }
  }
}
