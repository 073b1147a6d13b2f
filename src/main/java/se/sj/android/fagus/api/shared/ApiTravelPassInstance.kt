/*
 * Models a travel pass instance decoded with kotlinx.serialization, with its holder, trip counter,
 * trajectory and ticket documents as nested types. Each date field names its own serializer,
 * matching whether it carries a zone offset, a local time or only a date.
 */
package se.sj.android.fagus.api.shared

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer
import se.sj.android.core.ISOLocalDateTimeSerializer
import se.sj.android.core.OffsetDateTimeSerializer

/**
 * Only the nullable properties may hold null; personal, resPlus and ticketDocuments must always be
 * present.
 */
@Serializable
public data class ApiTravelPassInstance(
    val code: String,
    val travelPassId: String,
    val name: String,
    val category: String?,
    val personal: Boolean,
    val status: String,
    val holder: ApiHolder,
    val tripCounter: ApiTripCounter?,
    @Serializable(with = ISOLocalDateTimeSerializer::class) val createdDateTime: LocalDateTime?,
    val travelPassCreationBookingNumber: String?,
    val trajectory: ApiTrajectory?,
    @Serializable(with = OffsetDateTimeSerializer::class) val startTravelValidityDateTime: OffsetDateTime?,
    @Serializable(with = OffsetDateTimeSerializer::class) val endTravelValidityDateTime: OffsetDateTime?,
    @Serializable(with = ISOLocalDateSerializer::class) val lastValidDate: LocalDate?,
    val travelPassRoles: List<String>?,
    val cardImage: String?,
    val resPlus: Boolean,
    val ticketDocuments: List<ApiTicketDocument>,
    val possibleTravelPassRoles: List<String>?,
) {
    /**
     * The empty companion object lets other code declare extension functions on
     * ApiTravelPassInstance.Companion.
     */
    public companion object
}
