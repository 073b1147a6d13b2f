/*
 * Models a stored payment card from the API; every field is nullable, so null values in the
 * payload decode instead of failing.
 */
package se.sj.android.fagus.api.shared

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.OffsetDateTimeSerializer

/**
 * kotlinx.serialization has no built-in OffsetDateTime serializer, so both timestamps name
 * OffsetDateTimeSerializer explicitly.
 */
@Serializable
data class ApiPaymentToken(
    val cardBrand              :String?,
    val cardExpirationYear     :Int?,
    val cardExpirationMonth    :Int?,
    val cardSubBrand           :String?,
    @Serializable(OffsetDateTimeSerializer::class) val createTimestamp         :OffsetDateTime?,
    @Serializable(OffsetDateTimeSerializer::class) val expiryTimestamp         :OffsetDateTime?,
    val obfuscatedCardNumber   :String?,
    val id                     :String?,
)
