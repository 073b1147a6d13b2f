/*
 * Carries the app version, the device and optional customer and order details together.
 */
package se.sj.android.features.help.models

data class Claims(
    val version: String,
    val device: String,
    val customerInfo: CustomerInfo?,
    val orderId: String? = null
)
