package se.sj.android.sjmg.api

import java.time.LocalDate
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.OffsetDateTimeSerializer

/**
 * A traffic remark (general, for a train or for a station), valid between its from and to times
 * when they are given.
 */
@Serializable
data class ApiRemark(
    val id: Long,
    val company: String? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val createdAt: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val editedAt: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val fromDateTime: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val toDateTime: OffsetDateTime? = null,
    val dateAndTimeZoneLabel: String? = null,
    val publicTextTranslations: List<ApiRemarkTranslation>? = null,
    val tags: List<String>? = null,
    val dates: List<@Serializable(with = ISOLocalDateSerializer::class) LocalDate>? = null,
)
