/*
 * Provides the active travel passes saved on the device as a flow, saves passengers, and maps
 * card-search responses into the app's result model. The flow decodes each stored entry with the
 * shared Json instance, drops entries that fail to decode or are not Active, and orders the rest
 * by validity start. A card search calls the journey search API, then maps the response through
 * private extension functions. The loyalty card and travel pass parts are mapped only when the
 * response has them.
 */
package se.sj.android.purchase.pick_passenger.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.journey_search.ApiCardSearchLoyaltyCard
import se.sj.android.fagus.api.journey_search.ApiCardSearchResponse
import se.sj.android.fagus.api.journey_search.ApiCardSearchTravelPass
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asTravelPassCardImage
import se.sj.android.fagus.mapping.shared.asTravelPassCategory
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.model.shared.LoyaltyCardSearchResult
import se.sj.android.fagus.model.shared.LoyaltyCardType
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassStatus
import se.sj.android.purchase.pick_passenger.passenger_store.PassengerStore
import se.sj.android.ticket.travelpass_store.TravelPassStore

/**
 * travelPassStore is only a constructor parameter, not a property, so it is read once, while
 * persistedTravelPasses is built.
 */
@Singleton
class PickPassengerRepository @Inject constructor(
    travelPassStore: TravelPassStore,
    private val api: JourneySearchApi,
    private val passengerStore: PassengerStore,
    internal val json: Json,
) {
    /**
     * Every list the store emits is remapped in full. For example, three stored passes where one
     * fails to decode and one is not Active yield a one-item list. Since sortedBy is stable,
     * passes with equal start dates keep the store's order.
     */
    val persistedTravelPasses: Flow<List<TravelPassInstance>> = travelPassStore.getTravelPasses().map { travelPasses ->
        travelPasses.mapNotNull { it.asTravelPassInstance(json) }
            .filter { it.status == TravelPassStatus.Active }
            .sortedBy { it.validityStartDate }
    }

    /**
     * The passenger is handed to the store as is.
     */
    suspend fun savePassenger(passenger: Passenger) {
        passengerStore.addPassenger(passenger)
    }

    /**
     * Both numbers are nullable and are passed to the API unchanged. Any exception from
     * searchForCard is not caught here.
     */
    suspend fun cardSearch(loyaltyCardNumber: String?, travelPassNumber: String?): SearchCustomerCardResult =
        api.searchForCard(loyaltyCardNumber, travelPassNumber)
            .asSearchCustomerCard()

    /**
     * The response's first and last names are used both at the top level and for the travel pass
     * holder.
     */
    private fun ApiCardSearchResponse.asSearchCustomerCard() = SearchCustomerCardResult(
        customerId = customerId,
        firstName = firstName,
        lastName = lastName,
        loyaltyCardSearchResult = loyaltyCard?.asCardSearchResult(),
        travelPassInstance = travelPass?.asTravelPass(firstName, lastName),
    )

    /**
     * A missing card number becomes an empty name. The type is always SjPrio, whatever the
     * response contains.
     */
    private fun ApiCardSearchLoyaltyCard.asCardSearchResult() = LoyaltyCardSearchResult(
        loyaltyCardId = loyaltyCardId,
        loyaltyCardName = loyaltyCardNumber ?: "",
        loyaltyCardType = LoyaltyCardType.SjPrio,
        memberAge = memberAge,
        memberLevel = memberLevel,
    )

    /**
     * The result is always marked Active and has an empty bookingNumber. Roles and documents are
     * empty and there is no trip counter, because the search response carries none.
     */
    private fun ApiCardSearchTravelPass.asTravelPass(firstName: String, lastName: String) = TravelPassInstance(
        id = travelPassId,
        cardNumber = travelPassInstanceCode,
        bookingNumber = "",
        cardName = name,
        cardImage = cardImage.asTravelPassCardImage(),
        category = type.asTravelPassCategory(),
        isResplus = resPlus,
        isPersonal = personal,
        status = TravelPassStatus.Active,
        holder = TravelPassHolder(
            firstName,
            lastName,
            null,
            passengerType = searchPassengerCategory?.type?.asPassengerCategoryType(),
            age = searchPassengerCategory?.age,
        ),
        validityStartDate = firstValidDateTime,
        validityEndDate = lastValidDateTime,
        lastValidDate = lastValidDate,
        originStation = trajectory?.let {
            // The third Station argument is null. Without a trajectory, both stations are null.
            Station(id = it.originStationCode, name = it.originStationName, null)
        },
        destinationStation = trajectory?.let {
            // Mirrors the origin mapping, using the destination fields.
            Station(id = it.destinationStationCode, name = it.destinationStationName, null)
        },
        roles = emptyList(),
        tripCounter = null,
        ticketDocuments = emptyList(),
    )
}
