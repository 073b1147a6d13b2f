/*
 * Wraps the booking and journey-search APIs for the purchase overview: it cancels or reverts
 * provisional bookings and fetches addon offers and seat options. The addon, revert and seat calls
 * catch exceptions and return a Result. Both cancelProvisionalBooking overloads instead let
 * failures reach the caller. Responses become domain models through the asBooking, asAddon,
 * asPrice and asPointPrice mappers.
 */
package se.sj.android.purchase.overview.repository

import javax.inject.Inject
import javax.inject.Singleton
import se.sj.android.fagus.api.booking.ApiCancelSegmentAndPassengersRequest
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.booking.asAddon
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.shared.asPointPrice
import se.sj.android.fagus.mapping.shared.asPrice
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.shared.AddonCategory
import se.sj.android.fagus.model.shared.AddonType
import timber.log.Timber

@Singleton
class OverviewRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val journeySearchApi: JourneySearchApi,
) {

    /**
     * Cancels the listed segments and passengers, plus the given item references, on the
     * provisional booking and returns the updated booking. With the defaults, empty lists are
     * sent.
     */
    suspend fun cancelProvisionalBooking(
        bookingId: String,
        segmentsAndPassengers: List<SegmentsAndPassengers> = emptyList(),
        itemReferences: List<Int> = emptyList(),
    ): Booking =
        segmentsAndPassengers.map { segmentsAndPassenger ->
            ApiCancelSegmentAndPassengersRequest(segmentsAndPassenger.serviceIdentifier, segmentsAndPassenger.passengerIds)
        }
            .let{ bookingApi.cancelDepartureOnProvisionalBooking(bookingId, it, itemReferences) }
            .asBooking()

    suspend fun getAddons(bookingId: String, addonSearchId: String?): Result<Map<String, List<AddonCategory>>> =
        try {
            // A null addonSearchId makes the non-null assertion throw, and the catch below returns
            // that as a failure.
            val response = bookingApi.getAddonOffers(bookingId, addonSearchId!!)
            Result.success(
                response.addons.associate { addonsGroupedBySegment ->
                    addonsGroupedBySegment.serviceIdentifier to addonsGroupedBySegment.addonTypes.map { addonTypeEntry ->
                        AddonCategory(
                            addonType = AddonType.safeValueOf(addonTypeEntry.key),
                            addons = addonTypeEntry.value.offers.map { it.asAddon(response.appliedPromoCodes) },
                            fromPrice = addonTypeEntry.value.priceFrom.asPrice(),
                            fromPointPrice = addonTypeEntry.value.pointPriceFrom?.asPointPrice(),
                        )
                    }
                }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }

    suspend fun revertProvisionalChanges(bookingId: String): Result<Boolean> =
        try {
            // Succeeds only when the reverted booking comes back CONFIRMED. Any other status
            // becomes a failure.
            if (bookingApi.revertChanges(bookingId).asBooking().bookingStatus == BookingStatus.CONFIRMED) {
                Result.success(true)
            } else {
                Result.failure(Exception("Booking status does not equal to CONFIRMED."))
            }
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }

    suspend fun cancelProvisionalBooking(bookingId: String) {
        bookingApi.cancelProvisionalBooking(bookingId)
    }

    suspend fun getSeatOptions(seatTokenId: String): Result<Map<String, String>> =
        try {
            Result.success(
                journeySearchApi.getAvailableSeatOptions(seatTokenId).seatOptions.associate { segmentsAndSeatOptions ->
                    segmentsAndSeatOptions.serviceIdentifier to seatTokenId
                }
            )
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
}
