/*
 * Maps each journey search call onto one request of the injected HttpClient, addressed through
 * Ktor type-safe resource classes, then decodes the response body into the declared Api type with
 * body(). Request bodies are either passed through as given or assembled from the arguments into
 * the small request data classes of this package. Optional query values are added only when
 * non-null, so a null argument drops the parameter instead of sending an empty one. The methods
 * share no state beyond the client; the ids they take (search, departure, booking, passenger list,
 * seat token, offer) are supplied by the caller, and each method issues exactly one request.
 */
package se.sj.android.fagus.api.journey_search

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.get
import io.ktor.client.plugins.resources.patch
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import se.sj.android.fagus.api.booking.Bookings
import se.sj.android.fagus.api.shared.ApiTravelPassInstance

/**
 * The journey search side of the booking service: configuration, searches and their departures,
 * offers, seat and compartment options, promo codes, travel passes and card searches. Shares the
 * "PurchaseHttpClient" with BookingApi.
 */
@Singleton
class JourneySearchApi
/**
 * Singleton with constructor injection, so one instance and the one named client serve every class
 * that injects it.
 */
@Inject
constructor(
    @Named("PurchaseHttpClient") private val httpClient: HttpClient,
) {
    // GET on Config with no parameters; if the JSON does not match ApiConfigResponse, body()
    // throws instead of returning a partial value.
    suspend fun getConfig(): ApiConfigResponse = httpClient.get(Config()).body()

    // POSTs the caller's search request as the JSON body of Search; the response carries the
    // validated search.
    suspend fun validateSearch(body: ApiPostSearchRequestBody): ApiValidateSearchResponse =
        httpClient.post(Search()) { setBody(body) }.body()

    // Changes the passengers or filters of a search already made; the passenger list it belongs
    // to is named in the query.
    suspend fun updateSearch(body: ApiPatchSearchRequestBody, passengerListId: String): ApiValidateSearchResponse =
        httpClient.patch(Search()) {
            // The passenger list id goes in the query string, while the changes themselves go in
            // the body set next.
            parameter("passengerListId", passengerListId)
            setBody(body)
        }.body()

    // searchId becomes part of the Departures.Search path; no body or query is sent.
    suspend fun getDepartures(searchId: String): ApiGetDeparturesResponse =
        httpClient.get(Departures.Search(searchId = searchId)).body()

    // Same Departures.Offers path as getOffersForRebooking, but only the passenger list id may be
    // added and the result decodes as ApiOffersResponse.
    suspend fun getOffers(departureId: String, passengerListId: String?): ApiOffersResponse =
        httpClient.get(Departures.Offers(departureId = departureId)) {
            // A null passengerListId leaves the query parameter out entirely.
            passengerListId?.let { parameter("passengerListId", it) }
        }.body()

    // Posts to Rebook nested under Bookings.Booking(bookingId), so the booking id travels in the
    // path and the search details in the body.
    suspend fun validateSearchForRebook(
        bookingId: String,
        apiRebookSearchRequestBody: ApiRebookSearchRequestBody,
    ): ApiValidateSearchRebookResponse =
        httpClient.post(Bookings.Booking.Rebook(Bookings.Booking(bookingId))) {
            setBody(apiRebookSearchRequestBody)
        }.body()

    // Offers to exchange the booked departure for this one; the passengers being rebooked are
    // named by their token.
    suspend fun getOffersForRebooking(
        bookingId: String,
        departureId: String,
        passengerIdsToken: String?,
    ): ApiDepartureOffersForExchangeResponse =
        httpClient.get(Departures.Offers(departureId = departureId)) {
            // Unlike getOffers, the booking id is always added and no passengerListId is sent; the
            // response decodes as an exchange offers type.
            parameter("bookingId", bookingId)
            // Left out when null, as passengerListId is in getOffers.
            passengerIdsToken?.let { parameter("passengerIdsToken", it) }
        }.body()

    // GET of seat options selected only by the seat token in the query.
    suspend fun getAvailableSeatOptions(seatTokenId: String): ApiSeatOptionsResponse =
        httpClient.get(Seats.Options()) { parameter("seatTokenId", seatTokenId) }.body()

    // The offer id goes into the Compartments path and the passenger list id into the query.
    suspend fun getAvailableSharedCompartmentTypes(offerId: String, passengerListId: String): ApiCompartmentResponse =
        httpClient.get(Seats.Compartments(offerId = offerId)) { parameter("passengerListId", passengerListId) }.body()

    // Both arguments may be null; they are wrapped in ApiPromoCodeRequest and posted as the body.
    suspend fun validatePromoCode(promoCode: String?, customerIds: List<String>?): ApiPromoCode =
        httpClient.post(Promos.Validate()) { setBody(ApiPromoCodeRequest(promoCode, customerIds)) }.body()

    // The code and optional security value travel in the POST body rather than in the URL.
    suspend fun getTravelPass(code: String, security: String?): ApiTravelPassInstance =
        httpClient.post(TravelPass.Instance()) { setBody(ApiTravelPassRequestBody(code, security)) }.body()

    suspend fun validateSearchForTravelPass(
        originId: String,
        destinationId: String,
        outboundDate: LocalDate,
        passenger: ApiSearchPassenger,
        corporateAgreementId: String?,
    ): ApiSearchTravelPassResponse =
        httpClient.post(TravelPass.ValidateSearch()) {
            // Arguments are passed positionally, so their order must match the
            // ApiSearchTravelPassRequestBody constructor; swapping originId and destinationId
            // would still compile.
            setBody(ApiSearchTravelPassRequestBody(originId, destinationId, outboundDate, passenger, corporateAgreementId))
        }.body()

    // Both ids go in the query; the response maps travel pass category codes to their offers.
    suspend fun getAvailableTravelPasses(
        travelPassSearchOffersId: String,
        passengerListId: String,
    ): ApiTravelPassCategoriesResponse =
        httpClient.get(TravelPass.Offers()) {
            parameter("travelPassSearchOffersId", travelPassSearchOffersId)
            parameter("passengerListId", passengerListId)
        }.body()

    // Either number may be null; both are posted together in one ApiCardSearchRequestBody.
    suspend fun searchForCard(loyaltyCardNumber: String?, travelPassNumber: String?): ApiCardSearchResponse =
        httpClient.post(Cards.Search()) { setBody(ApiCardSearchRequestBody(loyaltyCardNumber, travelPassNumber)) }.body()
}
