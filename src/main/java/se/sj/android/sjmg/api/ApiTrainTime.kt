package se.sj.android.sjmg.api

import java.time.LocalDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISONullableLocalDateTimeSerializer

/**
 * Local (Swedish) times; an empty string stands for a missing time.
 */
@Serializable
data class ApiTrainTime(
    @Serializable(with = ISONullableLocalDateTimeSerializer::class)
    val scheduledTime: LocalDateTime? = null,
    @Serializable(with = ISONullableLocalDateTimeSerializer::class)
    val newTime: LocalDateTime? = null,
    val isMarkDelayed: Boolean = false,
)
