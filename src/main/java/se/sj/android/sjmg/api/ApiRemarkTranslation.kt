package se.sj.android.sjmg.api

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.OffsetDateTimeSerializer

/**
 * A remark's text in one language.
 */
@Serializable
data class ApiRemarkTranslation(
    val languageTag: String? = null,
    val languageReadable: String? = null,
    val publicTextHeader: String? = null,
    val publicTextBody: String? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val editedAt: OffsetDateTime? = null,
)
