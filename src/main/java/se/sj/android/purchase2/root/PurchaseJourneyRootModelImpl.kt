/*
 * Adapts travel data, the account, customer, discount and station repositories into the streams
 * the purchase journey root screen reads, and writes traveller, disturbance, contact and journey
 * choices into the shared PurchaseJourneyState. Most reads pass a repository Observable straight
 * through. defaultTraveller and shouldSwapStations take only the first emission of their sources
 * and finish as a Single. removeSelectedJourneys returns a StateSnapShot taken before it clears
 * the journey data, and restoreState adds that snapshot's lists back into the state.
 */
package se.sj.android.purchase2.root

import android.location.Location
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.immutableMapOf
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.TravellerDataCalculator
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.DiscountConsumerAttributes
import se.sj.android.api.objects.Station
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.Disturbance
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.PurchaseJourneyState
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.repositories.CustomersRepository
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.StationSuggestionRepository
import se.sj.android.util.LocationUtils
import timber.log.Timber
import javax.inject.Inject

/**
 * Scoped with FragmentScope, so Dagger gives the same instance to every injection inside that
 * scope, and the local disturbance and contactInformation fields are shared across it.
 */
@FragmentScope
class PurchaseJourneyRootModelImpl @Inject constructor(
    private val parameter: PurchaseJourneyParameter,
    private val travelData: TravelData,
    private val accountManager: AccountManager,
    private val state: PurchaseJourneyState,
    private val purchaseJourneyModel: PurchaseJourneyModel,
    private val customersRepository: CustomersRepository,
    private val discountsRepository: DiscountsRepository,
    private val stationSuggestionRepository: StationSuggestionRepository
) : PurchaseJourneyRootModel {

    /**
     * Zips the first logged-in customer, the first consumer attributes and the first usable
     * discounts map. If the discounts stream completes without emitting, an empty map is used. If
     * either of the other streams completes empty, firstOrError makes the Single fail.
     */
    override val defaultTraveller: Single<PurchaseJourneyTravellerParameter>
        get() = Single.zip(
            accountManager.observeLoggedInCustomer().firstOrError(),
            travelData.consumerAttributes.firstOrError(),
            discountsRepository.usableDiscounts.first(immutableMapOf()),
            { loggedInCustomer, consumerAttributes, discounts ->
                val discount = discounts[parameter.discountId]
                val discountAttributes = consumerAttributes.discountAttributes

                // Stays null when there is no discount, no discount code or no attributes entry
                // for that code. Only an explicit false counts as non-personal here.
                val isPersonal = discountAttributes[discount?.discountCode?.id]?.isPersonal()
                val customer = if (discount != null) {
                    loggedInCustomer.value.takeIf {
                        discount.consumerName == loggedInCustomer.value?.customerName() || isPersonal == false
                    } ?: loggedInCustomer.value
                } else {
                    loggedInCustomer.value
                }

                // The customer can be null when nobody is logged in, because the optional's value
                // is read with safe calls above.
                TravellerDataCalculator.PurchaseJourneyTravellerParameterFactory.createDefault(consumerAttributes, customer, parameter.yearCardId, discount)
            }

        )

    /**
     * The getter returns only this local field, so a disturbance set on the state elsewhere is not
     * seen here.
     */
    override var disturbance: Disturbance? = null
        set(value) {
            field = value
            // Each assignment is copied into the shared state so other parts of the journey can
            // read it.
            state.disturbance = value
        }
    override var contactInformation: ContactInformationParameter? = null
        set(value) {
            field = value
            // Stored under contactInformationFromOrder in the state, while the getter still
            // returns the local field.
            state.contactInformationFromOrder = value
        }

    override val maxTravellerCount: Observable<Int>
        get() = travelData.consumerAttributes.map {
            return@map it.maxNrOfConsumers
        }

    override val consumerAttributes: Observable<ConsumerAttributes>
        get() = travelData.consumerAttributes

    override val discountConsumerAttributes: Observable<DiscountConsumerAttributes>
        get() = travelData.discountConsumerAttributes

    override val discounts: Observable<ImmutableMap<String, UsableDiscount>>
        get() = discountsRepository.usableDiscounts

    /**
     * Converts each emitted list of valid company contracts, so the stream emits again on every
     * repository update.
     */
    override val companyContracts: Observable<ImmutableList<QualifiedCompanyContract>>
        get() = customersRepository.observeValidCompanyContracts()
            .map { QualifiedCompanyContract.convert(it) }

    override val travellers: Observable<ImmutableList<PurchaseJourneyTraveller>>
        get() = purchaseJourneyModel.travellers

    /**
     * Has no local field: the getter reads state.travellers and assigning replaces the whole list
     * in the state.
     */
    override var travellerParameters: ImmutableList<PurchaseJourneyTravellerParameter>
        get() = state.travellers
        set(value) {
            state.travellers = value
        }

    /**
     * Emits again on every change to the journey parameters. For example, a list of one journey
     * gives true and an empty list gives false.
     */
    override val hasSelectedJourneys: Observable<Boolean>
        get() = state.observeJourneyParameters()
            .map { parameters -> parameters.isNotEmpty() }

    override fun observeStation(stationId: String): Observable<Optional<Station>> {
        return purchaseJourneyModel.observeStation(stationId)
    }

    override fun getSuggestedFromStation(toStationId: String, userLocation: Location?): Maybe<Station> {
        Timber.i("Location getSuggestedFromStation")
        // A missing location is passed on as Optional.Empty, so the repository can still suggest a
        // station from toStationId alone.
        val location = if (null == userLocation) Optional.Empty else Optional.Present(userLocation)
        // Being a Maybe, this can complete with no value when there is no suggestion. Success and
        // error are only logged and are not handled here.
        return stationSuggestionRepository.topDepartureStationSuggestion(location, toStationId)
                .doOnSuccess { Timber.i("Location getSuggestedFromStation success=$it") }
                .doOnError { Timber.i("Location getSuggestedFromStation error=$it") }
    }

    /**
     * Gives true when the user is farther from the from-station than from the to-station. For
     * example, 30 km from origin and 2 km from destination gives true. It gives false if either
     * station is not found or has no location. It uses only the first stations emission.
     */
    override fun shouldSwapStations(location: Location, fromStationId: String, toStationId: String): Single<Boolean> =
        travelData.stations
            .map<Boolean> { stations ->
                val from = stations.findStationById(fromStationId)
                        ?.location()
                        ?: return@map false

                val to = stations.findStationById(toStationId)
                        ?.location()
                        ?: return@map false

                val distanceFrom = LocationUtils.distance(location, from)
                val distanceTo = LocationUtils.distance(location, to)

                distanceFrom > distanceTo
            }
            .firstOrError()

    override fun removeTraveller(travellerId: String) {
        state.removeTraveller(travellerId)
    }

    override fun addTraveller(traveller: PurchaseJourneyTravellerParameter) {
        state.addTraveller(traveller)
    }

    override fun addTraveller(traveller: PurchaseJourneyTravellerParameter, index: Int) {
        state.addTraveller(traveller, index)
    }

    /**
     * The snapshot must be taken before the removals below, because those calls change the same
     * state the snapshot reads from.
     */
    override fun removeSelectedJourneys(): StateSnapShot {
        val stateSnapShot = StateSnapShot(
            selectedPriceTokens = state.selectedPriceTokens,
            selectedFoodOptions = state.selectedFoodOptions,
            journeyParameters = state.journeyParameters,
            priceParameters = state.priceParameters,
            travellers = state.travellers
        )

        // The ids are first mapped into a new list, so removing entries from the state inside
        // forEach does not change the list being iterated.
        state.journeyParameters
            .map {
                it.id
            }.forEach {
                state.removePriceToken(it)
                state.removeJourneyParameter(it)
                state.removeSelectedPriceToken(it)
            }
        return stateSnapShot
    }

    /**
     * Journey parameters are added back first, followed by price parameters, selected price tokens
     * and travellers, each through the state's add methods.
     */
    override fun restoreState(stateSnapShot: StateSnapShot) {
        stateSnapShot.journeyParameters.forEach {
            state.addJourneyParameter(it)
        }
        stateSnapShot.priceParameters.forEach {
            state.addPriceParameter(it)
        }
        stateSnapShot.selectedPriceTokens.forEach {
            state.addSelectedPriceToken(it)
        }
        stateSnapShot.travellers.forEach {
            state.addTraveller(it)
        }
    }
}
