/*
 * Holds a customer's loyalty membership and renders its point balance as locale-formatted text
 * with a " p" suffix.
 */
package se.sj.android.profile.repository

import java.text.NumberFormat

data class CustomerMembership(
	val loyaltyCardId: String,
	val loyaltyCardNumber: String,
	val level: PrioLevel,
	val balance: Int,
	val active: Boolean,
) {
	/**
	 * Grouping follows the default locale, e.g. balance 1337 gives "1,337 p" in US English;
	 * fractionDigits changes nothing visible for an Int balance.
	 */
	fun formatBalance(fractionDigits: Int = 0): String = NumberFormat.getInstance().apply {
		maximumFractionDigits = fractionDigits
	}.format(balance) + " p"

	companion object {
		fun preview() = CustomerMembership(
			loyaltyCardId = "0123 4324 0293 9249",
			loyaltyCardNumber = "0123 4324 0293 9249",
			level = PrioLevel.Black,
			balance = 1337,
			active = false,
		)
	}
}
