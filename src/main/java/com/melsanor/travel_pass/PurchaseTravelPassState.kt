/*
 * Holds every value of the travel pass purchase flow in one object that implements the state
 * interfaces of the search, station picker, corporate agreement picker, pass selection, overview
 * and checkout steps, so each step reads and writes the same fields. Stations and the agreement
 * are exposed as StateFlows, and the booking as Compose state. Passenger, search result, date and
 * booking are nullable inside but exposed as non-null getters that throw until their setter has
 * run, so steps must set them before later steps read them. getPersistableBundle and
 * restoreFromBundle copy the set values to and from a Bundle.
 */
package com.melsanor.travel_pass

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import com.melsanor.travel_pass.search.InitSearchTravelPassResult
import dagger.Module
import dagger.Provides
import java.time.LocalDate
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.getAndUpdate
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
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState
import se.sj.android.purchase.pick_station.state.PickStationState

/**
 * The same instance stands behind all six interfaces; a value set through one interface is visible
 * through every other.
 */
class PurchaseTravelPassState @Inject constructor() :
    SearchTravelPassState,
    PickStationState,
    PickCorporateAgreementState,
    SelectTravelPassState,
    PurchaseTravelPassOverviewState,
    CheckoutState
{

    // Origin and destination start as Stockholm and Uppsala, so route can be read before the user
    // picks stations.
    private val _origin = MutableStateFlow<Station?>(Station.Stockholm)
    override val origin: MutableStateFlow<Station?> = _origin
    // Built on each read from the current station values; throws NullPointerException if either
    // station is null.
    override val route: Route
        get() {
            return Route(
                origin.value!!,
                destination.value!!,
            )
        }

    private val _destination = MutableStateFlow<Station?>(Station.Uppsala)
    override val destination: MutableStateFlow<Station?> = _destination

    private val _passenger = MutableStateFlow<Passenger?>(null)
    // Throws until setPassenger runs; passengerFlow drops the initial null, so its collectors get
    // nothing until a passenger is set.
    override val passenger get() = _passenger.value!!
    override val passengerFlow = _passenger.filterNotNull()

    private val _selectedCorporateAgreement = MutableStateFlow<CorporateAgreement?>(null)
    override val selectedCorporateAgreement: MutableStateFlow<CorporateAgreement?> = _selectedCorporateAgreement
    // Null when no agreement is selected, which also holds after setCorporateAgreement(null).
    override val corporateAgreementId get() = selectedCorporateAgreement.value?.id

    private val _searchResult = MutableStateFlow<InitSearchTravelPassResult?>(null)
    override val searchResult get() = _searchResult.value!!

    private val _travelPass = MutableStateFlow<TravelPassOffer?>(null)
    override val travelPassFlow = _travelPass.filterNotNull()

    private val _date = MutableStateFlow<LocalDate?>(null)
    override val date get() = _date.value!!

    // Reads searchResult, so it throws until setSearchResult has run.
    override val passengerListId get() = searchResult.passengerListId

    // Compose state rather than a flow, so composables that read booking recompose when it
    // changes.
    private val _booking = mutableStateOf<Booking?>(null)
    override var booking: Booking
        get() = _booking.value!!
        // The setter's JVM name is changed because its default name would clash with the
        // setBooking(Booking) method below.
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("updateBooking") set(value) { _booking.value = value }
    override val paymentMethods: MutableStateFlow<Result<List<PaymentMethod>>?> = MutableStateFlow(null)
    // Always null in this class.
    override val expiresAt: LocalDateTime? = null

    // Reading this before it is set throws NullPointerException. The bundle code checks for null
    // instead of catching.
    private var _checkoutErrorResult: CheckoutErrorResult? = null
    val checkoutErrorResult get() = _checkoutErrorResult!!

    override fun setCheckoutErrorResult(checkoutErrorResult: CheckoutErrorResult?) {
        _checkoutErrorResult = checkoutErrorResult
    }

    fun setBooking(booking: Booking) {
        _booking.value = booking
    }

    override fun setStation(station: Station, direction: StationType) {
        when (direction) {
            // The lambda ignores the old value, so each update is a plain assignment and the
            // returned old value is dropped.
            StationType.Origin -> _origin.getAndUpdate {
                station
            }
            StationType.Destination -> _destination.getAndUpdate {
                station
            }
        }
    }

    override fun setSearchResult(result: InitSearchTravelPassResult) {
        _searchResult.getAndUpdate {
            result
        }
    }

    override fun setPassenger(passenger: Passenger) {
        _passenger.getAndUpdate {
            passenger
        }
    }

    // Origin is written before destination, so a collector of both flows can briefly see the new
    // origin with the old destination.
    override fun setRoute(route: Route) {
        _origin.getAndUpdate {
            route.origin
        }
        _destination.getAndUpdate {
            route.destination
        }
    }

    override fun setCorporateAgreement(corporateAgreement: CorporateAgreement?) {
        _selectedCorporateAgreement.getAndUpdate {
            corporateAgreement
        }
    }

    override fun selectedTravelPass(travelPass: TravelPassOffer) {
        _travelPass.getAndUpdate {
            travelPass
        }
    }

    fun selectedStartDate(date: LocalDate) {
        _date.getAndUpdate {
            date
        }
    }

    // Values that have not been set yet throw on access and are left out of the bundle.
    fun getPersistableBundle() = Bundle().also { bundle ->
        try {
            // For example, if only setPassenger has run, the startDate, booking and searchResult
            // puts throw and are skipped, and the bundle holds passenger, route, travelPass and
            // corporateAgreement.
            bundle.putParcelable("startDate", ParcelableLocalDateWrapper(date))
        } catch (e: NullPointerException) {
            Unit
        }
        try {
            bundle.putParcelable("booking", booking)
        } catch (e: NullPointerException) {
            Unit
        }
        try {
            bundle.putParcelable("searchResult", searchResult)
        } catch (e: NullPointerException) {
            Unit
        }

        try {
            bundle.putParcelable("passenger", passenger)
        } catch (e: NullPointerException) {
            Unit
        }
        // Not guarded: this throws out of the method if origin or destination is null.
        bundle.putParcelable("route", route)
        // Stored even when null; restoreFromBundle then skips the key because the read returns
        // null.
        bundle.putParcelable("travelPass", _travelPass.value)
        bundle.putParcelable("corporateAgreement", selectedCorporateAgreement.value)
        if (_checkoutErrorResult != null) {
            bundle.putParcelable("errorResult", checkoutErrorResult)
        }
    }


    // Each value goes through its setter only when the key holds a non-null value, so fields
    // absent from the bundle keep their current values.
    fun restoreFromBundle(bundle: Bundle) {
        BundleCompat.getParcelable(bundle, "booking", Booking::class.java)?.let(::setBooking)
        BundleCompat.getParcelable(bundle, "searchResult", InitSearchTravelPassResult::class.java)?.let(::setSearchResult)
        BundleCompat.getParcelable(bundle, "passenger", Passenger::class.java)?.let(::setPassenger)
        BundleCompat.getParcelable(bundle, "route", Route::class.java)?.let(::setRoute)
        BundleCompat.getParcelable(bundle, "corporateAgreement", CorporateAgreement::class.java)?.let(::setCorporateAgreement)
        BundleCompat.getParcelable(bundle, "travelPass", TravelPassOffer::class.java)?.let(::selectedTravelPass)
        // The date is unwrapped from its Parcelable wrapper and written straight to the date flow.
        BundleCompat.getParcelable(bundle, "startDate", ParcelableLocalDateWrapper::class.java)?.let { wrapper ->
            _date.value = wrapper.date
        }
        BundleCompat.getParcelable(bundle, "errorResult", CheckoutErrorResult::class.java)?.let(::setCheckoutErrorResult)
    }

    // Each provider returns the PurchaseTravelPassState it receives, so these three interface
    // types resolve to whatever instance the graph supplies for the class.
    @Module
    object PurchaseTravelPassModule {

        @Provides
        fun provideSearchState(purchaseTravelPassState: PurchaseTravelPassState): SearchTravelPassState = purchaseTravelPassState

        @Provides
        fun provideSelectTravelPassState(purchaseTravelPassState: PurchaseTravelPassState): SelectTravelPassState = purchaseTravelPassState

        @Provides
        fun provideOverviewState(purchaseTravelPassState: PurchaseTravelPassState): PurchaseTravelPassOverviewState = purchaseTravelPassState

    }
}
