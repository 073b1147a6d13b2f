/*
 * Keeps every piece of state the purchase flow shares in one activity-retained object that
 * implements the per-screen state interfaces, so all screens read and write the same values. The
 * nested Dagger module binds most of those interfaces to this one instance. Observable values live
 * in MutableStateFlows or Compose MutableStates, while departures and initially selected
 * flexibility offers sit in plain maps keyed by id. getPersistableBundle writes the state into a
 * Bundle under string keys, and restoreFromBundle reads the same keys back, using small private
 * Parcelable wrappers for map entries. The point-balance methods work out how many points remain
 * by reading the provisional booking's reserved points.
 */
package se.sj.android.purchase.main

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import dagger.Module
import dagger.Provides
import java.time.LocalDateTime
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.departure.state.DepartureDetailsState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsState
import se.sj.android.profile.repository.CustomerMembership
import se.sj.android.purchase.common.util.SelectedOffer
import se.sj.android.purchase.confirmation.state.ConfirmationState
import se.sj.android.purchase.overview.state.OverviewState
import se.sj.android.purchase.pick_corporate_agreement.state.PickCorporateAgreementState
import se.sj.android.purchase.pick_food.state.PickFoodState
import se.sj.android.purchase.pick_passenger.state.PickPassengerState
import se.sj.android.purchase.pick_seat.state.PickSeatState
import se.sj.android.purchase.pick_station.state.PickStationState
import se.sj.android.purchase.search.state.SearchState
import se.sj.android.purchase.timetable.filter.TimetableFilters
import se.sj.android.purchase.timetable.state.TimetableState

/**
 * Hilt's activity-retained scope gives one instance that survives configuration changes, so every
 * screen injected through the module below shares it.
 */
@ActivityRetainedScoped
class PurchaseState @Inject constructor() :
    SearchState,
    PickStationState,
    PickPassengerState,
    PickCorporateAgreementState,
    TimetableState,
    DepartureDetailsState,
    OverviewState,
    PickFoodState,
    PickSeatState,
    CheckoutState,
    HandleSavedPaymentCardsState,
    ConfirmationState {

    /**
     * Each provider returns the injected PurchaseState unchanged, so asking for any of these
     * interfaces yields the same scoped object. PickStationState and HandleSavedPaymentCardsState
     * have no provider in this module.
     */
    @Module
    object PurchaseModule {

        @Provides
        fun provideTimetableState(
            purchaseState: PurchaseState
        ): TimetableState = purchaseState

        @Provides
        fun provideSearchState(
            purchaseState: PurchaseState
        ): SearchState = purchaseState

        @Provides
        fun provideDepartureDetailsState(
            purchaseState: PurchaseState
        ): DepartureDetailsState = purchaseState

        @Provides
        fun provideCheckoutState(
            purchaseState: PurchaseState
        ): CheckoutState = purchaseState

        @Provides
        fun providesAddPassengerState(
            purchaseState: PurchaseState
        ): PickPassengerState = purchaseState

        @Provides
        fun providesPickCompanyAgreementState(
            purchaseState: PurchaseState
        ): PickCorporateAgreementState = purchaseState

        @Provides
        fun provideOverviewState(
            purchaseState: PurchaseState
        ): OverviewState = purchaseState

        @Provides
        fun providesPickFoodState(
            purchaseState: PurchaseState
        ): PickFoodState = purchaseState

        @Provides
        fun providesPickSeatState(
            purchaseState: PurchaseState
        ): PickSeatState = purchaseState

        @Provides
        fun provideCheckoutConfirmationState(
            purchaseState: PurchaseState
        ): ConfirmationState = purchaseState
    }

    private val _promoCodes = MutableStateFlow<List<String>>(listOf())
    private val _passengerListIdFlow = MutableStateFlow<String?>(null)
    /**
     * Keyed by departure id. A later addDeparture or restore with the same id replaces the earlier
     * pair.
     */
    private val _departures = mutableMapOf<String, Pair<Departure, Offers>>()
    /**
     * Reading checkoutErrorResult before anything is assigned throws
     * UninitializedPropertyAccessException, which is why getPersistableBundle checks isInitialized
     * first.
     */
    private lateinit var _checkoutErrorResult: CheckoutErrorResult
    private lateinit var _timetableEnabledDates: Pair<LocalDateTime, LocalDateTime>
    /**
     * Stays null until setExpirationTime is called. The expiresAt getter force-unwraps it, so
     * reading it before then throws.
     */
    private val _expiresAt = MutableStateFlow<LocalDateTime?>(null)
    /**
     * Keyed by journey id, filled by setInitialSelectedFlexibilityOfferForJourney and by restore.
     * clearPreviousSearch does not empty it.
     */
    private val _flexibilityOffer = mutableMapOf<String, SelectedOffer>()

    /**
     * Both start as null. The origin and destination getters force-unwrap them and throw
     * NullPointerException until a station is set.
     */
    override val originFlow = MutableStateFlow<Station?>(null)
    override val destinationFlow = MutableStateFlow<Station?>(null)

    /**
     * These are Compose MutableStates rather than flows, so composables that read value recompose
     * when a filter is applied.
     */
    override val appliedOutboundFilters = mutableStateOf<TimetableFilters>(TimetableFilters())
    override val appliedInboundFilters = mutableStateOf<TimetableFilters>(TimetableFilters())

    /**
     * These are plain vars, so changes are not observable. They are replaced wholesale by
     * clearPreviousSearch and by restore.
     */
    override var pickFoodParameters = PickFoodState.PickFoodParameters()
    override var pickSeatParameters = PickSeatState.PickSeatParameters()

    override var promoCodes: List<String>
        get() = _promoCodes.value
        set(codes) {
            // Replaces the whole list. No codes are merged into it.
            _promoCodes.update { codes }
        }
    override val origin get() = originFlow.value!!
    override val destination get() = destinationFlow.value!!

    override val selectedCorporateAgreement = MutableStateFlow<CorporateAgreement?>(null)

    /**
     * Starts with one default passenger, so a fresh search never has an empty passenger list.
     */
    override val passengersFlow: MutableStateFlow<List<Passenger>> =
        MutableStateFlow(listOf(Passenger.default))

    override var passengerListId
        get() = _passengerListIdFlow.value
        /**
         * JvmName renames this setter so its JVM signature does not clash with
         * setPassengerListId(String) below. Both write the same flow, but this setter also accepts
         * null.
         */
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("updatePassengerListId") set(value) = _passengerListIdFlow.update { value }

    override val bookingFlow = MutableStateFlow<Booking?>(null)

    override val shownPriceType: MutableStateFlow<PriceType> =
        MutableStateFlow(PriceType.MONEY)
    /**
     * Throws until setExpirationTime has stored a non-null time.
     */
    override val expiresAt get() = _expiresAt.value!!

    override val paymentMethods = MutableStateFlow<Result<List<PaymentMethod>>?>(null)

    /**
     * The two flows are updated one after the other, so a collector can briefly see the new origin
     * together with the old destination.
     */
    override fun setRoute(route: Route) {
        originFlow.update { route.origin }
        destinationFlow.update { route.destination }
    }

    private fun setOrigin(station: Station) {
        originFlow.value = station
    }

    private fun setDestination(station: Station) {
        destinationFlow.value = station
    }

    override fun setPassengerListId(passengerListId: String) {
        _passengerListIdFlow.value = passengerListId
    }

    /**
     * The when covers both StationType values and returns the Unit from the matching private
     * setter.
     */
    override fun setStation(
        station: Station,
        direction: StationType
    ) =
        when (direction) {
            StationType.Origin -> setOrigin(station)
            StationType.Destination -> setDestination(station)
        }

    /**
     * Returns the MutableState itself, so callers can observe it or write to it. Any direction
     * other than OUTBOUND resolves to the inbound filters.
     */
    override fun appliedFilters(direction: SearchJourneyDirection) =
        if (direction == SearchJourneyDirection.OUTBOUND) appliedOutboundFilters else appliedInboundFilters

    fun setAppliedFilters(direction: SearchJourneyDirection, filters: TimetableFilters) {
        if (direction == SearchJourneyDirection.OUTBOUND) {
            appliedOutboundFilters.value = filters
        } else {
            appliedInboundFilters.value = filters
        }
    }

    override fun setCorporateAgreement(corporateAgreement: CorporateAgreement?) {
        selectedCorporateAgreement.update { corporateAgreement }
    }

    override val passengers get() = passengersFlow.value
    /**
     * Children travelling in a lap are left out, so this list can be shorter than passengers.
     */
    override val journeyPassengers get() = passengers.filter { passenger -> !passenger.isChildInLap }

    override fun setPassengers(passengers: List<Passenger>) {
        passengersFlow.value = passengers
    }

    /**
     * Returns the first passenger with that id, or null when there is none.
     */
    override fun getPassenger(passengerId: String) =
        passengersFlow.value.find { passenger ->
            passenger.id == passengerId
        }

    override fun updatePassenger(passenger: Passenger) {
        // The index comes from the current snapshot. An unknown id gives -1, and the method then
        // does nothing.
        val index = passengers.indexOfFirst { it.id == passenger.id }
        if (index >= 0) {
            passengersFlow.update {
                it.toMutableList().also { passengers ->
                    passengers[index] = passenger
                }
            }
        }
    }

    override fun addPassenger(passenger: Passenger) {
        // Adding an id that is already present is ignored, so ids stay unique. New passengers are
        // appended at the end.
        if (passengers.any { it.id == passenger.id }) return

        passengersFlow.update {
            it + passenger
        }
    }

    /**
     * Removes every passenger with that id. If none match, the copy equals the old list, and
     * StateFlow's equality check emits nothing.
     */
    override fun removePassenger(passengerId: String) =
        passengersFlow.update { passengers ->
            passengers.toMutableList().also {
                it.removeIf { passenger ->
                    passenger.id == passengerId
                }
            }
        }

    override fun addDeparture(departure: Departure, offers: Offers) {
        _departures[departure.id] = departure to offers
    }

    override fun getDeparture(departureId: String): Pair<Departure, Offers>? =
        _departures[departureId]

    /**
     * The getter force-unwraps and throws when there is no booking. The setter is renamed on the
     * JVM to avoid clashing with setBooking.
     */
    override var booking
        get() = bookingFlow.value!!
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("updateBooking") set(value) = bookingFlow.update { value }

    override val checkoutErrorResult: CheckoutErrorResult
        get() = _checkoutErrorResult

    /**
     * A null argument is ignored and the previous result stays. Once set, the result can only be
     * replaced, never cleared.
     */
    override fun setCheckoutErrorResult(checkoutErrorResult: CheckoutErrorResult?) {
        checkoutErrorResult?.let { _checkoutErrorResult = it }
    }

    override fun setBooking(booking: Booking) {
        bookingFlow.update { booking }
    }

    /**
     * Throws when there is no booking, unlike provisionalBookingId below, which returns null.
     */
    override val bookingId get() = booking.bookingId

    override fun clearBooking() {
        bookingFlow.update { null }
    }

    override fun getInitialFlexibilityOfferForJourney(journeyId: String) = _flexibilityOffer[journeyId]

    override fun hasExistingProvisionalBooking() = bookingFlow.value != null

    override val provisionalBookingId get() = bookingFlow.value?.bookingId

    /**
     * Takes the first outbound journey's arrival. The value is null when there is no booking or no
     * outbound journey.
     */
    override val outboundJourneyArrivalTime
        get() = bookingFlow.value?.journeys?.firstOrNull { it.direction == SearchJourneyDirection.OUTBOUND }?.arrivalDateTime

    override val inboundJourneyDepartureTime
        get() = bookingFlow.value?.journeys?.firstOrNull { it.direction == SearchJourneyDirection.INBOUND }?.departureDateTime

    override fun setShownPriceType(priceType: PriceType) {
        shownPriceType.update { priceType }
    }

    override fun setExpirationTime(expiresAt: LocalDateTime?) {
        _expiresAt.update { expiresAt }
    }

    /**
     * Null when there is no membership. Otherwise it is the balance minus the reserved points,
     * with null reserved counted as 0. For example, a balance of 1000 with 300 reserved gives 700.
     */
    override fun getProvisionalBalance(departureDirection: SearchJourneyDirection, customerMembership: CustomerMembership?) =
        customerMembership?.let {
            val reservedPoints = getReservedPoints(departureDirection) ?: 0
            customerMembership.balance - reservedPoints
        }

    override fun getReservedPoints(departureDirection: SearchJourneyDirection): Int? {
        // Returns null when there is no booking or the booking has no point price to pay.
        val currentReservedPoints = bookingFlow.value?.priceToPay?.pointPrice?.points?.toInt() ?: return null
        // singleOrNull gives null when no journey, or more than one, has this direction. In that
        // case the full total is returned.
        val journeyInSameDirectionReservedPoints =
            booking.journeys.singleOrNull { journey -> journey.direction == departureDirection }
                ?.totalPrice?.pointPrice?.points?.toInt()

        // Points already reserved for this direction are not counted against the balance
        return if (journeyInSameDirectionReservedPoints != null) {
            (currentReservedPoints - journeyInSameDirectionReservedPoints).takeIf { it != 0 }
        } else {
            // Example: the booking reserves 500 in total and the outbound journey 200, so OUTBOUND
            // gives 300. If the outbound journey holds all 500, the result is 0, takeIf turns it
            // into null, and getProvisionalBalance treats that as 0.
            currentReservedPoints
        }
    }

    /**
     * Without a membership the balance is null, so the result is false. Otherwise the class's
     * lowest point price is compared with the remaining balance. For example, a balance of 700
     * against a class from 800 gives false.
     */
    override fun canAffordClass(
        classOffer: ClassOffer,
        departureDirection: SearchJourneyDirection,
        customerMembership: CustomerMembership?,
    ) = getProvisionalBalance(departureDirection, customerMembership)?.let { balanceLeft ->
        canAfford(classOffer, balanceLeft)
    } ?: false

    override fun setInitialSelectedFlexibilityOfferForJourney(journeyId: String, offer: SelectedOffer) {
        _flexibilityOffer[journeyId] = offer
    }

    /**
     * A missing offer or missing point price counts as affordable. Otherwise the offer is
     * affordable when balance >= price, so 700 against 700 passes.
     */
    private fun canAfford(classOffer: ClassOffer?, balanceLeft: Int) = classOffer?.pointPriceFrom?.points?.let { points ->
        balanceLeft >= points.toInt()
    } ?: true

    /**
     * Follows the same rule as canAffordClass: false without a membership, otherwise the check
     * below.
     */
    override fun canAffordFlexibility(flexibilityOffer: FlexibilityOffer, departureDirection: SearchJourneyDirection, customerMembership: CustomerMembership?) =
        getProvisionalBalance(departureDirection, customerMembership)?.let { balanceLeft ->
            canAfford(flexibilityOffer, balanceLeft)
        } ?: false

    /**
     * Uses the journey point price of the flexibility offer. A missing price counts as affordable.
     */
    private fun canAfford(flexibilityOffer: FlexibilityOffer, balanceLeft: Int) =
        flexibilityOffer.journeyPointPrices?.pointPrice?.points?.let { points ->
            balanceLeft >= points.toInt()
        } ?: true

    /**
     * Keys here must match those read in restoreFromBundle. expiresAt, paymentMethods and
     * selectedCorporateAgreement's absence are not written, so expiresAt starts empty after a
     * restore.
     */
    fun getPersistableBundle(): Bundle = Bundle().apply {
        // Origin or destination may not be set yet
        try {
            // The origin and destination getters throw NullPointerException when either is unset.
            // The catch then leaves the route key out instead of failing the whole save.
            putParcelable(
                "route", Route(origin, destination)
            )
        } catch (_: NullPointerException) { }
        putStringArray("promoCodes", promoCodes.toTypedArray())
        putParcelable(
            "corporateAgreement", selectedCorporateAgreement.value
        )
        putString("passengerListId", _passengerListIdFlow.value)
        putParcelableArray("passengers", passengers.toTypedArray())
        // A map cannot go into a Bundle directly, so each pair is wrapped in a DepartureAndOffers.
        // Only the values are written, because the key is the departure's own id.
        putParcelableArray(
            "departures",
            _departures.values.map {
                DepartureAndOffers(it.first, it.second)
            }.toTypedArray()
        )
        putParcelable("booking", bookingFlow.value)
        // Skipped when no error result has been set, since reading the lateinit field would throw.
        if (::_checkoutErrorResult.isInitialized) {
            putParcelable("checkoutErrorResult", _checkoutErrorResult)
        }

        // Map entries become FlexibilityOfferEntry objects so the journey id key survives the
        // round trip.
        putParcelableArray(
            "initiallySelectedOffer",
            _flexibilityOffer.map { FlexibilityOfferEntry(it.key, it.value) }.toTypedArray()
        )

        putParcelable("pickFoodParameters", pickFoodParameters)

        putParcelable("pickSeatParameters", pickSeatParameters)

        putParcelable("shownPriceType", shownPriceType.value)

        putParcelable("appliedOutboundFilters", appliedOutboundFilters.value)
        putParcelable("appliedInboundFilters", appliedInboundFilters.value)
    }

    /**
     * Each key is applied only when present, so missing keys keep the current values. The
     * exception is passengers, which is always replaced.
     */
    fun restoreFromBundle(bundle: Bundle) {
        BundleCompat.getParcelable(bundle, "route", Route::class.java)?.let {
            setRoute(it)
        }
        bundle.getStringArray("promoCodes")?.let {
            promoCodes = it.toList()
        }
        BundleCompat.getParcelable(bundle, "corporateAgreement", CorporateAgreement::class.java)?.let {
            setCorporateAgreement(it)
        }
        bundle.getString("passengerListId")?.let {
            _passengerListIdFlow.value = it
        }
        // A missing passengers key yields an empty list, not the default passenger. The cast is
        // needed because getParcelableArray returns Parcelable elements.
        setPassengers(
            (BundleCompat.getParcelableArray(bundle, "passengers", Passenger::class.java)
                ?.map { it as Passenger }?.toTypedArray() ?: emptyArray<Passenger>()).toList()
        )
        (BundleCompat.getParcelableArray(
            bundle, "departures", DepartureAndOffers::class.java
        )?.map { it as DepartureAndOffers }).orEmpty().forEach { departureAndOffers ->
            _departures[departureAndOffers.departure.id] =
                departureAndOffers.departure to departureAndOffers.offers
        }
        BundleCompat.getParcelable(bundle, "booking", Booking::class.java)?.let { booking ->
            bookingFlow.value = booking
        }
        BundleCompat.getParcelable(bundle, "checkoutErrorResult", CheckoutErrorResult::class.java)?.let {
            _checkoutErrorResult = it
        }
        // Restored offers are likewise merged into the current map by journey id.
        BundleCompat.getParcelableArray(bundle, "initiallySelectedOffer", FlexibilityOfferEntry::class.java)
            ?.map { it as FlexibilityOfferEntry }.orEmpty().forEach { entry ->
                _flexibilityOffer[entry.key] = entry.offer
            }

        BundleCompat.getParcelable(bundle, "pickFoodParameters", PickFoodState.PickFoodParameters::class.java)
            ?.let { pickFoodParameters ->
                this.pickFoodParameters = pickFoodParameters
            }

        BundleCompat.getParcelable(bundle, "pickSeatParameters", PickSeatState.PickSeatParameters::class.java)?.let { pickSeatParameters ->
            this.pickSeatParameters = pickSeatParameters
        }

        BundleCompat.getParcelable(bundle, "shownPriceType", PriceType::class.java)?.let { priceType ->
            shownPriceType.update { priceType }
        }

        BundleCompat.getParcelable(bundle, "appliedOutboundFilters", TimetableFilters::class.java)?.let {
            appliedOutboundFilters.value = it
        }

        BundleCompat.getParcelable(bundle, "appliedInboundFilters", TimetableFilters::class.java)?.let {
            appliedInboundFilters.value = it
        }
    }

    /**
     * Resets the state tied to one search. Route, passengers, promo codes, corporate agreement,
     * flexibility offers, price type, expiry time and checkout error are kept.
     */
    override fun clearPreviousSearch() {
        _passengerListIdFlow.update { null }

        _departures.clear()

        bookingFlow.update { null }

        pickFoodParameters = PickFoodState.PickFoodParameters()
        pickSeatParameters = PickSeatState.PickSeatParameters()

        appliedOutboundFilters.value = TimetableFilters()
        appliedInboundFilters.value = TimetableFilters()
    }

    /**
     * Holds two Parcelables and writes them in order. A null element on read fails at the
     * force-unwrap.
     */
    private data class ParcelablePair<First : Parcelable, Second : Parcelable>(
        val first: First,
        val second: Second
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeParcelable(first, flags)
                writeParcelable(second, flags)
            }
        }

        companion object {
            @Suppress("UNCHECKED_CAST")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ParcelablePair<*, *>> {
                // Reads in the same order as writeToParcel, using this class's class loader to
                // find the element types.
                override fun createFromParcel(parcel: Parcel): ParcelablePair<*, *> {
                    return ParcelablePair<Parcelable, Parcelable>(
                        parcel.readParcelable(ParcelablePair::class.java.classLoader)!!,
                        parcel.readParcelable(ParcelablePair::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<ParcelablePair<*, *>?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * LocalDateTime is not Parcelable, so both ends are written as Serializable and cast back on
     * read.
     */
    private data class DateTimeInterval(
        val from: LocalDateTime,
        val to: LocalDateTime
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeSerializable(from)
                writeSerializable(to)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DateTimeInterval> {
                override fun createFromParcel(parcel: Parcel): DateTimeInterval {
                    return DateTimeInterval(
                        parcel.readSerializable()!! as LocalDateTime,
                        parcel.readSerializable()!! as LocalDateTime
                    )
                }

                override fun newArray(size: Int): Array<DateTimeInterval?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds one entry of the journey-to-offer map. The key is written as a string, then the offer
     * as a Parcelable.
     */
    private data class FlexibilityOfferEntry(
        val key: String,
        val offer: SelectedOffer
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(key)
                writeParcelable(offer, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FlexibilityOfferEntry> {
                // The read order, key then offer, must mirror writeToParcel. A null key or offer
                // throws at the force-unwrap.
                override fun createFromParcel(parcel: Parcel): FlexibilityOfferEntry {
                    return FlexibilityOfferEntry(
                        parcel.readString()!!,
                        parcel.readParcelable(FlexibilityOfferEntry::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<FlexibilityOfferEntry?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds one value of the departures map. The departure is written before the offers.
     */
    private data class DepartureAndOffers(
        val departure: Departure,
        val offers: Offers
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeParcelable(departure, flags)
                writeParcelable(offers, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<DepartureAndOffers> {
                // Reads the departure and then the offers, the same order writeToParcel used.
                // Swapping them would hand each field the wrong type.
                override fun createFromParcel(parcel: Parcel): DepartureAndOffers {
                    return DepartureAndOffers(
                        parcel.readParcelable(
                            DepartureAndOffers::class.java.classLoader
                        )!!,
                        parcel.readParcelable(
                            DepartureAndOffers::class.java.classLoader
                        )!!
                    )
                }

                override fun newArray(size: Int): Array<DepartureAndOffers?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
