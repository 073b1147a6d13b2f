/*
 * A selectable payment method; disabledReason and the integer weight are optional.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiPaymentMethod(
    val code: String,
    val description: String?,
    val disabledReason: String?,
    val weight: Int?,
)
