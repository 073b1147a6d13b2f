/*
 * Describes a saved payment card and parcels it: the brand is written as its enum name, and each
 * nullable expiry int is preceded by a presence flag. The expiry year and month are combined once,
 * at construction, into the last day of that month. hasExpired compares that date with today's
 * date each time it is read.
 */
package se.sj.android.fagus.model.shared

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

@SuppressLint("ParcelCreator")
data class PaymentToken(
    val id: String?,
    val cardBrand: PaymentCardBrand,
    val obfuscatedCardNumber: String?,
    val cardExpiryYear: Int?,
    val cardExpiryMonth: Int?
) : Parcelable {

    companion object {
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentToken> = object : Parcelable.Creator<PaymentToken> {
            override fun createFromParcel(parcel: Parcel): PaymentToken {
                return PaymentToken(
                    parcel.readString(),
                    PaymentCardBrand.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<PaymentToken?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * Sample cards, one per brand, each with a fixed expiry year and month.
         */
        fun previews(): List<PaymentToken> {
            return listOf(
                PaymentToken(
                    "mastercard",
                    PaymentCardBrand.Mastercard,
                    "**** **** **** 5678",
                    2030,
                    12
                ),
                PaymentToken(
                    "amex",
                    PaymentCardBrand.Amex,
                    "**** **** **** 3678",
                    2030,
                    4
                ),
                PaymentToken(
                    "maestro",
                    PaymentCardBrand.Maestro,
                    "**** **** **** 5640",
                    2030,
                    2
                ),
                PaymentToken(
                    "visa",
                    PaymentCardBrand.Visa,
                    "**** **** **** 5340",
                    2038,
                    10
                ),
                PaymentToken(
                    "unknown",
                    PaymentCardBrand.Unknown,
                    "**** **** **** 2240",
                    2028,
                    1
                )
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Last day of the expiry month, or null when year or month is missing
    val expiry: LocalDate? = try {
        // For example, year 2030 and month 2 give 2030-02-28. A month outside 1..12 makes
        // LocalDate.of throw a DateTimeException, which this catch does not handle.
        LocalDate
            .of(cardExpiryYear!!, cardExpiryMonth!!, 1)
            .with(TemporalAdjusters.lastDayOfMonth())
    } catch (_: NullPointerException) {
        null
    }

    val hasExpired: Boolean get() {
        val now = LocalDate.now()
        // A card still counts as valid on the last day of its expiry month and counts as expired
        // from the next day. A missing expiry counts as not expired.
        return expiry?.isBefore(now) ?: false
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(cardBrand.name)
        dest.writeString(obfuscatedCardNumber)
        if(cardExpiryYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cardExpiryYear)
        }
        if(cardExpiryMonth == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cardExpiryMonth)
        }
    }
}
