/*
 * One shared repository asks the booking API for a provisional travel pass booking and maps the
 * reply to the Booking model.
 */
package com.melsanor.travel_pass.overview

import javax.inject.Inject
import javax.inject.Singleton

import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.model.booking.Booking

@Singleton
internal class PurchaseTravelPassOverviewRepository @Inject constructor(
    private val api: BookingApi,
) {

    /**
     * Suspends until the API replies; nothing is caught, so any exception goes to the caller.
     */
    suspend fun createProvisionalBooking(
        passengerListId: String,
        offerId: String,
    ): Booking {
        val apiResponse = api.createProvisionalBookingForTravelPass(
            passengerListId = passengerListId,
            offerId = offerId,
        )
        return apiResponse.asBooking()
    }
}
