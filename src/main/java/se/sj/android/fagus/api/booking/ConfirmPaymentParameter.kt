/*
 * Payment confirmation option; sendConfirmation stays true unless the caller passes false.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmPaymentParameter(
    val sendConfirmation: Boolean = true,
)
