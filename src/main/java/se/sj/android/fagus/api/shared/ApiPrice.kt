package se.sj.android.fagus.api.shared

import kotlinx.serialization.Serializable

/** A price value with currency. */
@Serializable
data class ApiPrice(
    val amount: String,
    val currency: String,
)
