/*
 * Models a payment option as a parcelable value whose identity is its code alone, with the
 * description carried along but ignored by equality and hashing. The companion holds predefined
 * instances, matching code strings as compile-time constants, and sample data for previews.
 */
package se.sj.android.checkout.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethod(
	val code: String,
	val description: String = "",
) : Parcelable {
	override fun equals(other: Any?): Boolean {
		// A non-PaymentMethod or null casts to null, and null never equals a String code, so the
		// result is false.
		return (other as? PaymentMethod)?.code == code
	}

	// Equality only looks at the code, so the hash must too.
	override fun hashCode(): Int {
		return code.hashCode()
	}

	companion object {
		private val test = PaymentMethod("TEST", "Test Payment")
		val swish = PaymentMethod("SWISH", "Swish")
		val pay0 = PaymentMethod("PAY_0", "Pay 0")
		val card = PaymentMethod("HOSTED_CARD_APP", "Card")
		val companyInvoice = PaymentMethod("COMP_INVOICE", "Company invoice")
		val privateInvoice = PaymentMethod("PRIVATE_INVOICE", "Private invoice")
		val travelAccount = PaymentMethod("TRAVEL_ACCOUNT", "Travel Account")
		private val sjBusiness = PaymentMethod("SJ_BUSINESS", "SJ Business")
		val sjPrio = PaymentMethod("SJ_PRIO_POINTS", "SJ Prio points")

		const val TEST = "TEST"
		const val SWISH = "SWISH"
		const val PAY_0 = "PAY_0"
		const val CARD = "HOSTED_CARD_APP"
		const val COMPANY_INVOICE = "COMP_INVOICE"
		const val PRIVATE_INVOICE = "PRIVATE_INVOICE"
		const val TRAVEL_ACCOUNT = "TRAVEL_ACCOUNT"
		const val SJ_BUSINESS = "SJ_BUSINESS"
		const val SJ_PRIO = "SJ_PRIO_POINTS"

		fun previews(): List<PaymentMethod> = listOf(swish, card, test, sjPrio, companyInvoice, privateInvoice, travelAccount, sjBusiness)

		/**
		 * Equals the private test instance because the codes match, even though the description
		 * differs.
		 */
		fun preview() = PaymentMethod("TEST", "Test payment")
	}
}
