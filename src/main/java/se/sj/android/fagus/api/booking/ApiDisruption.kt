/*
 * A serializable disruption record in which every field may be null, including the rebook and
 * cancel flags.
 */
package se.sj.android.fagus.api.booking

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

/**
 * The two dates use ISOLocalDateSerializer because kotlinx.serialization has no built-in LocalDate
 * serializer.
 */
@Serializable
data class ApiDisruption(
    val reasonCode: String?,
    val rebook: Boolean?,
    val cancel: Boolean?,
    @Serializable(ISOLocalDateSerializer::class)
    val validRebookTravelDateFrom: LocalDate?,
    @Serializable(ISOLocalDateSerializer::class)
    val validRebookTravelDateTo: LocalDate?,
)
