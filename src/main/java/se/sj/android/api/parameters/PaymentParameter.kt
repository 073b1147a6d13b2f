/*
 * Carries a payment request across Android Parcel boundaries. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so any added or
 * reordered field must change in both places. The order parameter, payment method and price are
 * written with their own writeToParcel and carry no type header. The confirmation parameter goes
 * through writeParcelable instead.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.Price

data class PaymentParameter(
    val isRebooking: Boolean,
    val paymentOrderParameter: PaymentOrderParameter,
    val paymentConfirmationParameter: PaymentConfirmationParameter,
    val cartToken: String?,
    val paymentMethod: BasicObject,
    val shouldSendConfirmationEmail: Boolean,
    val paymentPrice: Price?,
    val needSecurityAuthentication: Boolean,
    val orderId: String
) : Parcelable
{

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // Booleans are stored as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isRebooking) 1 else 0)
        paymentOrderParameter.writeToParcel(dest, flags)
        // writeParcelable prefixes the class name, which is why the reader must use readParcelable
        // with a class loader rather than a CREATOR call.
        dest.writeParcelable(paymentConfirmationParameter, flags)
        dest.writeString(cartToken)
        paymentMethod.writeToParcel(dest, flags)
        dest.writeInt(if (shouldSendConfirmationEmail) 1 else 0)
        val tempPrice = paymentPrice
        // The nullable price gets a presence flag: 0 alone for null, or 1 followed by the price's
        // own data, so the reader checks the flag before parsing a price.
        if (tempPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tempPrice.writeToParcel(dest, flags)
        }
        dest.writeInt(if (needSecurityAuthentication) 1 else 0)
        dest.writeString(orderId)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PaymentParameter> {

            override fun createFromParcel(source: Parcel): PaymentParameter
            {
                val isRebooking = source.readInt() != 0
                // Read straight through the CREATOR because the writer wrote this object without a
                // class-name header.
                val paymentOrderParameter = PaymentOrderParameter.CREATOR.createFromParcel(source)
                val paymentConfirmationParameter = source.readParcelable<PaymentConfirmationParameter>(PaymentParameter::class.java.classLoader)!!
                // Named arguments are evaluated in the order written, which keeps these reads
                // aligned with the write order; the !! on orderId throws if a null string was
                // read.
                return PaymentParameter(
                    isRebooking = isRebooking,
                    paymentOrderParameter = paymentOrderParameter,
                    paymentConfirmationParameter = paymentConfirmationParameter,
                    cartToken = source.readString(),
                    paymentMethod = BasicObject.CREATOR.createFromParcel(source),
                    shouldSendConfirmationEmail = source.readInt() != 0,
                    paymentPrice = if (source.readInt() == 0) null else Price.CREATOR.createFromParcel(source),
                    needSecurityAuthentication = source.readInt() != 0,
                    orderId = source.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PaymentParameter>(size)
        }
    }

}
