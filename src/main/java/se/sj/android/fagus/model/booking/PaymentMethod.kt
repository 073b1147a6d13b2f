/*
 * Describes a payment option by its code, together with display text, an optional disabled reason,
 * an optional weight and saved payment tokens, and passes it through Parcels. Equality and hashing
 * use only the code, so two methods with the same code but different tokens or descriptions count
 * as equal in sets and maps. The companion holds the known code strings and sample instances for
 * previews. Creator reads the fields back in the order writeToParcel writes them.
 */
package se.sj.android.fagus.model.booking

import android.os.Parcel
import android.os.Parcelable
import se.sj.android.fagus.model.shared.PaymentToken

data class PaymentMethod(
    val code: String,
    val description: String = "",
    val disabledReason: String? = null,
    val weight: Int? = null,
    val paymentTokens: List<PaymentToken> = emptyList(),
) : Parcelable {
    /**
     * Any non-null reason, whatever its text, marks the method disabled.
     */
    val isEnabled get() = disabledReason == null

    // Payment methods are identified by their code alone.
    override fun equals(other: Any?) = (other as? PaymentMethod)?.code == code

    /**
     * Hashes the same code that equals compares, so equal methods always produce equal hash codes.
     */
    override fun hashCode() = code.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
        // disabledReason may be null; writeString records the null so readString returns null on
        // the other side.
        dest.writeString(disabledReason)
        // Weight uses a presence flag: null writes only 0, and weight 5 writes 1 then 5, which
        // matches the reader checking the flag before its second readInt.
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
        // The count goes first so the reader knows how many tokens to read; each token is written
        // with its class name.
        dest.writeInt(paymentTokens.size)
        paymentTokens.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        const val CARD = "HOSTED_CARD_APP"
        const val SWISH = "SWISH"
        const val SJ_PRIO = "SJ_PRIO_POINTS"
        const val PAY_0 = "PAY_0"
        const val TEST = "TEST"
        const val COMPANY_INVOICE = "COMP_INVOICE"
        const val PRIVATE_INVOICE = "PRIVATE_INVOICE"
        const val TRAVEL_ACCOUNT = "TRAVEL_ACCOUNT"
        const val SJ_BUSINESS = "SJ_BUSINESS"

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = Creator()

        /**
         * test and sjBusiness are private, so callers reach them only through previews().
         */
        private val test = PaymentMethod(TEST, description = "Test Payment")
        val swish = PaymentMethod(SWISH, description = "Swish")
        val pay0 = PaymentMethod(PAY_0, description = "Pay 0")
        val card = PaymentMethod(
            CARD,
            description = "Card",
            paymentTokens = PaymentToken.previews(),
        )

        val companyInvoice = PaymentMethod(COMPANY_INVOICE, description = "Company invoice")
        val privateInvoice = PaymentMethod(PRIVATE_INVOICE, description = "Private invoice")
        val travelAccount = PaymentMethod(TRAVEL_ACCOUNT, description = "Travel Account")
        private val sjBusiness = PaymentMethod(SJ_BUSINESS, description = "SJ Business")
        val sjPrio = PaymentMethod(SJ_PRIO, description = "SJ Prio points")

        /**
         * Builds a fresh TEST method that differs from the private test in description text but
         * still equals it, since only the code is compared.
         */
        fun preview() = PaymentMethod(TEST, description = "Test payment")
        fun previews(): List<PaymentMethod> {
            return listOf(
                swish,
                card,
                test,
                sjPrio,
                companyInvoice,
                privateInvoice,
                travelAccount,
                sjBusiness,
            )
        }
    }

    class Creator : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel): PaymentMethod {
            val code = parcel.readString()!!
            // description is never null when written, so !! expects a value here; disabledReason
            // stays nullable.
            val description = parcel.readString()!!
            val disabledReason = parcel.readString()
            // The flag is read first, and the second readInt runs only when the flag is non-zero.
            val weight = if (parcel.readInt() == 0) null else parcel.readInt()
            val size = parcel.readInt()
            // Reads exactly size tokens, so a size of 0 gives an empty list.
            val paymentTokens = (0 until size).map {
                parcel.readParcelable<PaymentToken>(PaymentMethod::class.java.classLoader)!!
            }
            return PaymentMethod(
                code = code,
                description = description,
                disabledReason = disabledReason,
                weight = weight,
                paymentTokens = paymentTokens,
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentMethod>(size)
    }
}
