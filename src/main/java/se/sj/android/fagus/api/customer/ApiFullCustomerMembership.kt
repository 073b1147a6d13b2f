/*
 * Holds a customer's full loyalty membership as decoded with kotlinx.serialization, with the
 * membership start date read through ISOLocalDateSerializer.
 */
package se.sj.android.fagus.api.customer

import java.time.LocalDate
import kotlinx.serialization.Serializable
import se.sj.android.core.ISOLocalDateSerializer

@Serializable
data class ApiFullCustomerMembership(
    val loyaltyCardNumber: String,
    val active: Boolean,
    val membershipSince: @Serializable(ISOLocalDateSerializer::class) LocalDate,
    val firstName: String,
    val lastName: String,
    val prioLevel: String,
    val pointBalance: Int,
    val prioLevelPoints: Int,
    val pointsToNextLevel: Int,
    val pinCode: String,
    val prioBarcode: String,
    val mastercard: Boolean,
    val membershipYear: ApiMembershipYear,
    val pointExpirations: List<ApiPointExpiration>,
) {
    /**
     * An empty companion object lets extension functions be declared on
     * ApiFullCustomerMembership.Companion.
     */
    companion object
}
