/*
 * Fetches and stores a booking by order id and security value, and streams a nullable PDF Uri.
 */
package se.sj.android.ticket.shared.repository

import android.net.Uri

import kotlinx.coroutines.flow.Flow

interface OldOrderRepository {
    suspend fun getAndStoreBooking(orderId: String, security: String)
    fun downloadPdfTicketByOrderId(orderId: String): Flow<Uri?>
}
