/*
 * Customer and app details; only device and appVersion must be given, other fields default to
 * false or empty.
 */
package se.sj.android.features.help.contact.pick.other

data class CustomerData(
        val isLoggedIn: Boolean = false,
        val name: String = "",
        val phone: String = "",
        val loyaltyCardNumber: String = "",
        val orderId: String = "",
        val device: String,
        val appVersion: String
)
