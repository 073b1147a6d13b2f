/*
 * Carries invoice details for a booking as six nullable strings, so any of them may hold null.
 */
package se.sj.android.fagus.api.booking

import kotlinx.serialization.Serializable

@Serializable
data class ApiInvoiceReference(
    val bookingNumber: String?,
    val invoiceReference: String?,
    val projectNumber: String?,
    val division: String?,
    val employeeNumber: String?,
    val notes: String?
)
