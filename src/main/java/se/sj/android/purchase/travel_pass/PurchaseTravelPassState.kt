/*
 * Holds every piece of the travel pass purchase flow in one object and exposes it through the step
 * interfaces it implements, so search, station and agreement picking, pass selection, overview,
 * checkout and saved cards all read and write the same fields. Most values sit in
 * MutableStateFlow, so observers can collect them, while the booking sits in Compose MutableState.
 * Several getters unwrap with !!, so a step must run after the step that sets its value.
 * getPersistableBundle and restoreFromBundle save the set values to a Bundle and read them back.
 */
package se.sj.android.purchase.travel_pass

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import dagger.Module
import dagger.Provides
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.fagus.common.utils.ParcelableLocalDateWrapper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsState
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState
import se.sj.android.purchase.pick_station.state.PickStationState
import se.sj.android.purchase.travel_pass.search.InitSearchTravelPassResult

private const val KEY_DATE = "startDate"
private const val KEY_SEARCH_RESULT = "searchResult"
private const val KEY_ROUTE = "route"
private const val KEY_PASSENGER = "passenger"
private const val KEY_CORPORATE_AGREEMENT = "corporateAgreement"
private const val KEY_BOOKING = "booking"
private const val KEY_TRAVEL_PASS = "travelPass"
private const val KEY_ERROR_RESULT = "errorResult"

class PurchaseTravelPassState @Inject constructor() :
    SearchTravelPassState,
    PickStationState,
    PickCorporateAgreementState,
    SelectTravelPassState,
    PurchaseTravelPassOverviewState,
    CheckoutState,
    HandleSavedPaymentCardsState {

    private val _passenger: MutableStateFlow<Passenger?> = MutableStateFlow(null)
    override val expiresAt: LocalDateTime? = null
    /**
     * Throws NullPointerException until setPassenger has run; passengerFlow gives the
     * non-throwing, observable form that emits only once a passenger is set.
     */
    override val passenger: Passenger get() = _passenger.value!!
    override val passengerFlow: Flow<Passenger> = _passenger.filterNotNull()
    override val selectedCorporateAgreement: MutableStateFlow<CorporateAgreement?> = MutableStateFlow(null)
    override val paymentMethods: MutableStateFlow<Result<List<PaymentMethod>>?> = MutableStateFlow(null)
    override val corporateAgreementId get() = selectedCorporateAgreement.value?.id
    /**
     * Starts as Station.Empty rather than null, so route can always be built even before a station
     * is picked.
     */
    override val origin: MutableStateFlow<Station> = MutableStateFlow(Station.Empty)

    override val destination: MutableStateFlow<Station> =
        MutableStateFlow(Station.Empty)

    private val _searchResult: MutableStateFlow<InitSearchTravelPassResult?> = MutableStateFlow(null)
    /**
     * Throws until setSearchResult has run, and so does passengerListId, which reads through it.
     */
    override val searchResult: InitSearchTravelPassResult get() = _searchResult.value!!

    private val _travelPass: MutableStateFlow<TravelPassOffer?> = MutableStateFlow(null)
    override val selectedTravelPass: TravelPassOffer? get() = _travelPass.value
    override val travelPassFlow: Flow<TravelPassOffer> = _travelPass.filterNotNull()

    private val _date: MutableStateFlow<LocalDate?> = MutableStateFlow(null)
    /**
     * Set either directly or as a side effect of choosing a travel pass with a validity start
     * date; reading it before either happens throws.
     */
    override val date: LocalDate get() = _date.value!!

    override val passengerListId: String get() = searchResult.passengerListId

    /**
     * Kept in Compose state rather than a flow, so composables reading booking recompose when it
     * changes.
     */
    private val _booking: MutableState<Booking?> = mutableStateOf(null)
    override var booking: Booking
        get() = _booking.value!!
        /**
         * The JVM name keeps this setter from clashing with the setBooking(Booking) function
         * below, which has the same JVM signature.
         */
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("updateBooking") set(value) { _booking.value = value }
    override val provisionalBookingId: String? get() = _booking.value?.bookingId

    /**
     * Rebuilt on each read from the current stations, so with nothing picked it is a route between
     * two Station.Empty values.
     */
    override val route
        get() = Route(
            origin = origin.value!!,
            destination = destination.value!!,
        )

    private var _checkoutErrorResult: CheckoutErrorResult? = null
    /**
     * Throws unless setCheckoutErrorResult was called with a non-null value first.
     */
    val checkoutErrorResult get() = _checkoutErrorResult!!

    override fun setCheckoutErrorResult(checkoutErrorResult: CheckoutErrorResult?) {
        _checkoutErrorResult = checkoutErrorResult
    }

    fun setBooking(booking: Booking) {
        _booking.value = booking
    }

    override fun clearBooking() {
        _booking.value = null
    }

    override fun setStation(station: Station, direction: StationType) {
        when (direction) {
            StationType.Origin -> origin.update { station }
            StationType.Destination -> destination.update { station }
        }
    }

    override fun setSearchResult(result: InitSearchTravelPassResult) {
        _searchResult.update { result }
    }

    override fun setPassenger(passenger: Passenger) {
        _passenger.update { passenger }
    }

    override fun setRoute(route: Route) {
        origin.update { route.origin }
        destination.update { route.destination }
    }

    override fun setCorporateAgreement(corporateAgreement: CorporateAgreement?) {
        selectedCorporateAgreement.update { corporateAgreement }
    }

    override fun setSelectedTravelPass(travelPass: TravelPassOffer?) {
        _travelPass.update { travelPass }
        // Choosing a pass moves the date to its validity start; passing null, or a pass without a
        // start date, leaves the previous date in place.
        travelPass?.validityStartDate?.let { d -> _date.update { d } }
    }

    fun setSelectedDate(date: LocalDate) {
        _date.update { date }
    }

    override val bookingId: String get() = booking.bookingId

    fun getPersistableBundle(): Bundle {
        val bundle = Bundle()
        // Values that have not been set yet are skipped.
        try {
            // The date, booking, searchResult and passenger getters use !!, so an unset value
            // throws here, and the catch leaves that key out of the bundle.
            bundle.putParcelable(KEY_DATE, ParcelableLocalDateWrapper(date))
        } catch (_: NullPointerException) {}
        try {
            bundle.putParcelable(KEY_BOOKING, booking)
        } catch (_: NullPointerException) {}
        try {
            bundle.putParcelable(KEY_SEARCH_RESULT, searchResult)
        } catch (_: NullPointerException) {}
        try {
            bundle.putParcelable(KEY_PASSENGER, passenger)
        } catch (_: NullPointerException) {}
        // Route is always written, even with empty stations; the travel pass and corporate
        // agreement are written as null when unset.
        bundle.putParcelable(KEY_ROUTE, route)
        bundle.putParcelable(KEY_TRAVEL_PASS, _travelPass.value)
        bundle.putParcelable(KEY_CORPORATE_AGREEMENT, selectedCorporateAgreement.value)

        _checkoutErrorResult?.let {
            bundle.putParcelable(KEY_ERROR_RESULT, it)
        }
        return bundle
    }

    fun restoreFromBundle(bundle: Bundle) {
        // Each key is applied only when present, so a missing or null entry keeps the current
        // value rather than clearing it.
        BundleCompat.getParcelable(bundle, KEY_BOOKING, Booking::class.java)?.let { setBooking(it) }
        BundleCompat.getParcelable(bundle, KEY_SEARCH_RESULT, InitSearchTravelPassResult::class.java)?.let { setSearchResult(it) }
        BundleCompat.getParcelable(bundle, KEY_PASSENGER, Passenger::class.java)?.let { setPassenger(it) }
        BundleCompat.getParcelable(bundle, KEY_ROUTE, Route::class.java)?.let { setRoute(it) }
        BundleCompat.getParcelable(bundle, KEY_CORPORATE_AGREEMENT, CorporateAgreement::class.java)?.let { setCorporateAgreement(it) }
        // The pass is restored before the date, so a saved date overrides the start date that
        // setSelectedTravelPass copies from the pass, e.g. a pass starting on the 1st with a saved
        // date of the 5th ends as the 5th.
        BundleCompat.getParcelable(bundle, KEY_TRAVEL_PASS, TravelPassOffer::class.java)?.let { setSelectedTravelPass(it) }
        BundleCompat.getParcelable(bundle, KEY_DATE, ParcelableLocalDateWrapper::class.java)?.let { wrapper -> _date.value = wrapper.date }
        BundleCompat.getParcelable(bundle, KEY_ERROR_RESULT, CheckoutErrorResult::class.java)?.let { setCheckoutErrorResult(it) }
    }

    /**
     * Each provider returns the instance it receives, so the three step interfaces resolve to
     * whichever PurchaseTravelPassState the graph supplies.
     */
    @Module
    object PurchaseTravelPassModule {

        @Provides
        fun provideSearchState(purchaseTravelPassState: PurchaseTravelPassState): SearchTravelPassState {
            return purchaseTravelPassState
        }

        @Provides
        fun provideSelectTravelPassState(purchaseTravelPassState: PurchaseTravelPassState): SelectTravelPassState {
            return purchaseTravelPassState
        }

        @Provides
        fun provideOverviewState(purchaseTravelPassState: PurchaseTravelPassState): PurchaseTravelPassOverviewState {
            return purchaseTravelPassState
        }
    }
}
