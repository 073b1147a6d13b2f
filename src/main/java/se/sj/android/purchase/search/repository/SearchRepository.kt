/*
 * Gives the search screen suspend calls to the journey search and booking APIs and to the
 * passenger store. search builds an ApiPostSearchRequestBody from screen inputs and maps the reply
 * to a ValidateJourneySearchResult. validatePromoCode maps the API's promo code through
 * asPromoCodeResult. The class keeps no mutable state, so calls may come in any order.
 */
package se.sj.android.purchase.search.repository

import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.ApiPostSearchRequestBody
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.journey_search.asApiSearchPassenger
import se.sj.android.fagus.mapping.journey_search.asValidateJourneySearchResult
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.purchase.pick_passenger.passenger_store.PassengerStore

@Singleton
internal class SearchRepository @Inject constructor(
  private val journeySearchApi: JourneySearchApi,
  private val bookingApi: BookingApi,
  private val passengerStore: PassengerStore,
) {
  /**
   * Exposes the store's passenger flow directly; deleteSavedPassenger removes entries from that
   * same store.
   */
  val storedPassengers: Flow<List<Passenger>> = passengerStore.passengers

  suspend fun search(
    selectedDate: LocalDate?,
    originId: String?,
    destinationId: String?,
    direction: SearchJourneyDirection,
    passengers: List<Passenger>,
    corporateAgreementId: String?,
    promoCodes: List<String>?,
  ): ValidateJourneySearchResult {
    // Only one date field is filled: OUTBOUND sends selectedDate as departureDate, INBOUND as
    // returnDate, and the other stays null.
    val outboundDate = if (direction == SearchJourneyDirection.OUTBOUND) selectedDate else null
    val returnDate = if (direction == SearchJourneyDirection.INBOUND) selectedDate else null
    // originId and destinationId must be non-null; a null one throws NullPointerException before
    // any request is sent. Additional search filters are always sent as null.
    return journeySearchApi.validateSearch(
      ApiPostSearchRequestBody(
        origin = originId!!,
        destination = destinationId!!,
        departureDate = outboundDate,
        returnDate = returnDate,
        passengers = passengers.map(Passenger::asApiSearchPassenger),
        contractId = corporateAgreementId,
        promoCodes = promoCodes,
        outboundAdditionalSearchFilters = null,
        inboundAdditionalSearchFilters = null,
      ),
    ).asValidateJourneySearchResult()
  }

  suspend fun validatePromoCode(
    promoCode: String?,
    customerIds: List<String>?,
  ): PromoCodeResult {
    return journeySearchApi.validatePromoCode(promoCode, customerIds).asPromoCodeResult()
  }

  /**
   * Deletes by the passenger's id alone, so the other fields of the given passenger are not used.
   */
  suspend fun deleteSavedPassenger(savedPassenger: Passenger) {
    passengerStore.deletePassenger(savedPassenger.id)
  }

  suspend fun revertProvisionalBooking(bookingId: String) {
    bookingApi.cancelProvisionalBooking(bookingId)
  }
}
