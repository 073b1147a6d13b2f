/*
 * Holds an optional email and policy for login; the companion holds two policy names.
 */
package se.sj.android.core

data class MsalLoginParameters(
	val email: String? = null,
	val policy: String? = null,
) {
	companion object {
		const val B2C_1A_EDIT_PHONE = "B2C_1A_EDIT_PHONE"
		const val B2C_1A_EDIT_EMAIL = "B2C_1A_EDIT_EMAIL"
	}
}
