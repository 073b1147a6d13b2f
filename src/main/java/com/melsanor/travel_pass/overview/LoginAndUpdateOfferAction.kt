/*
 * Logs the user in and reprices the current travel pass for that customer. Order matters: the
 * logged-in customer's details replace those on the state's passenger, a new search is validated
 * for the same route, date and corporate agreement, and then the offer with the old product code
 * is found among the new results. Each outcome is reported as a distinct exception so callers can
 * react.
 */
package com.melsanor.travel_pass.overview

import android.app.Activity
import com.melsanor.travel_pass.PurchaseTravelPassOverviewState
import com.melsanor.travel_pass.search.SearchTravelPassRepository
import com.melsanor.travel_pass.select.SelectTravelPassRepository
import com.microsoft.identity.client.exception.MsalException
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.msal.AuthManager
import se.sj.android.profile.repository.CustomerMembership
import se.sj.android.profile.repository.CustomerRepository
import timber.log.Timber

class LoginAndUpdateOfferAction @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val authManager: AuthManager,
    private val searchRepository: SearchTravelPassRepository,
    private val selectTravelPassRepository: SelectTravelPassRepository
) {
    @Throws(
        NoMatchingTravelPassException::class,
        NoMatchingTravelPassPriceException::class,
        UserCancelledLogin::class,
        MsalException::class
    )
    suspend fun execute(activity: Activity, state: PurchaseTravelPassOverviewState) {
        try {
            authManager.login(activity)
            // A missing customer makes the assertion throw a NullPointerException, which the outer
            // catch logs and swallows, so execute returns normally with the state unchanged.
            val customer = customerRepository.getLoggedInCustomer()!!
            val currentPassenger = state.passengerFlow.first()
            // Copies keep the passenger's other fields; loyaltyCard becomes null when the customer
            // has no membership.
            val updatedPassenger = currentPassenger.copy(
                customerId = customer.customerId,
                passengerCategory = customer.passengerCategory,
                firstName = customer.firstName,
                lastName = customer.lastName,
                loyaltyCard = customer.membership?.asCard(),
            )
            state.setPassenger(updatedPassenger)

            // UPDATE OFFER
            val initSearchResult = searchRepository.validateSearch(
                origin = state.route.origin,
                destination = state.route.destination,
                selectedDate = state.date,
                passenger = updatedPassenger,
                corporateAgreementId = state.corporateAgreementId
            )
            // The search result is stored before fetching passes, so it remains set even if the
            // later steps fail.
            state.setSearchResult(initSearchResult)
            val searchResult = selectTravelPassRepository.getTravelPasses(
                initSearchId = initSearchResult.travelPassSearchOffersId,
                passengerListId = initSearchResult.passengerListId
            )
            try {
                val selectedTravelPass = state.travelPassFlow.first()
                // Offers from every group in the result are flattened into one list, and the first
                // with an equal productCode wins; a failed result rethrows from getOrThrow.
                val newSelectedOffer = searchResult.getOrThrow().values.flatten().first { it.productCode == selectedTravelPass.productCode }
                // The new offer is stored before the price check, so a price mismatch still leaves
                // the state holding the repriced offer.
                state.selectedTravelPass(newSelectedOffer)
                if (newSelectedOffer.price != selectedTravelPass.price) {
                    throw NoMatchingTravelPassPriceException("New travel pass price is not matching old travel pass price.")
                }
            } catch (exception: NoSuchElementException) {
                throw NoMatchingTravelPassException("No matching travel pass.")
            }
        } catch (exception: CancellationException) {
            Timber.w("Cancellation exception")
            throw UserCancelledLogin("Cancellation exception")
        } catch (exception: NullPointerException) {
            Timber.w("Something went wrong retrieving the logged in customer")
        } catch (exception: MsalException) {
            Timber.w("MSAL exception")
            throw exception
        }
    }
}

/**
 * Every membership maps to a loyalty card, whatever its state.
 */
private fun CustomerMembership.asCard(): LoyaltyCard {
    // The level's name is stored as the card level.
    return LoyaltyCard(
        cardNumber = loyaltyCardNumber,
        level = level.name,
    )
}
