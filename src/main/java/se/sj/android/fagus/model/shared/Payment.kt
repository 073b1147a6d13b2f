/*
 * Holds one payment record and passes it through Android Parcels, with writeToParcel and
 * CREATOR.createFromParcel using the same field order. Nullable strings are written as null, and
 * the nullable points flag is written as a presence int followed by a value int.
 */
package se.sj.android.fagus.model.shared

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Payment(
    val id: String,
    val paymentId: String,
    val method: String,
    val amount: String?,
    val paymentStatus: String,
    val created: String?,
    val transactionId: String,
    val points: Boolean?
) : Parcelable {

    companion object {
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                // Reads fields in the exact order writeToParcel wrote them. Each !! read throws if
                // a required string arrives as null, and the points expression reads a second int
                // only when the presence int was nonzero.
                return Payment(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }

        }

        fun preview(): Payment {
            return Payment(
                "", "", "", "", "", "", "", false
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(paymentId)
        dest.writeString(method)
        dest.writeString(amount)
        dest.writeString(paymentStatus)
        dest.writeString(created)
        dest.writeString(transactionId)
        // Null writes a single 0, true writes 1 then 1, and false writes 1 then 0, so the reader
        // can tell null apart from false.
        when(points) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if(points) 1 else 0)
            }
        }
    }
}
