/*
 * Replaces every ":-" in a price with "kronor" or "Swedish kronor", based on the default locale; a
 * null price yields "".
 */
package se.sj.android.purchase.payment.nativeinvoice

import se.sj.android.util.isSwedish
import java.util.Locale

object LocalePriceFormatter {

	fun formatPrice(price: String?): String {
		val locale = Locale.getDefault()

		val localizedKrona = if (locale.isSwedish()) "kronor" else "Swedish kronor"

		return price?.replace(":-", localizedKrona) ?: ""
	}
}
