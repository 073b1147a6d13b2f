/*
 * Provides Flows of active multirides, active year cards and expired multirides, a suspend refresh
 * that returns a Deferred, and the imported fetch parameters. Activation returns a Result, and
 * lookup by booking number is synchronous and nullable.
 */
package se.sj.android.ticket.shared.repository

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow

interface OldTravelPassRepository {
    fun getActiveMultirides(): Flow<List<TravelPass.Multiride>>
    fun getActiveYearCards(): Flow<List<TravelPass.YearCard>>
    fun getExpiredMultirides(): Flow<List<TravelPass.Multiride>>
    suspend fun refresh(): Deferred<Unit>
    suspend fun getImportedTravelPassFetchParameters(): List<TravelPassFetchParameters>
    suspend fun activateTravelPass(
        cardNumber: String,
        shouldSwitchDevice: Boolean
    ): Result<TravelPass>
    fun getMultiRideByBookingNumber(bookingNumber: String): TravelPass.Multiride?
}
