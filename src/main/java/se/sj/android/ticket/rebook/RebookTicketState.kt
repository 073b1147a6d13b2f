/*
 * Holds the shared, in-memory state of a ticket rebooking flow and hands it to each screen through
 * a narrow interface. Screens write the route, departures, filters, booking, checkout results and
 * pick parameters as the user moves forward, and later screens read them back from the same
 * object. Most state sits in private fields behind interface properties. The booking lives in a
 * StateFlow so observers can react to it, and the filters live in Compose state.
 * getPersistableBundle flattens the values it saves into a Bundle through small Parcelable
 * wrappers, and restoreFromBundle reads them back key by key.
 */
package se.sj.android.ticket.rebook

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityRetainedScoped
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.journey_search.Departure
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Station
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsState
import se.sj.android.purchase.common.util.SelectedOffer
import se.sj.android.purchase.timetable.filter.TimetableFilters

/**
 * One instance lives for the activity-retained scope, so it outlasts configuration changes, and
 * every interface below resolves to that same object through RebookTicketModule.
 */
@ActivityRetainedScoped
class RebookTicketState @Inject constructor() :
        ConfigureRebookTicketState,
        TimetableRebookTicketState,
        DepartureDetailsRebookTicketState,
        OverviewRebookTicketState,
        RebookPickSeatState,
        RebookPickFoodState,
        RebookCheckoutState,
        RebookConfirmationState,
        HandleSavedPaymentCardsState,
        RebookPriceDetailsState {

    /**
     * Each pair is a passenger id and a special need, in the same order as the setter received
     * them; restoreFromBundle rebuilds the list in that order.
     */
    private var _passengerSpecialNeeds: List<Pair<String, String>> = emptyList()
    /**
     * Both ends default to the same station until setRoute is called, so a route read before that
     * has equal origin and destination.
     */
    private var _origin: Station = Station.Stockholm
    private var _destination: Station = Station.Stockholm
    private var _hasDisruption: Boolean = false
    private var _direction: SearchJourneyDirection = SearchJourneyDirection.OUTBOUND
    /**
     * Keyed by departure id, so adding a departure whose id is already stored replaces its offers.
     */
    private val _departures: MutableMap<String, Pair<Departure, Offers>> = mutableMapOf()
    /**
     * Keyed by journey id; a second offer for the same journey overwrites the first.
     */
    private val _flexibilityOffer: MutableMap<String, SelectedOffer> = mutableMapOf()
    private var _checkoutErrorResult: CheckoutErrorResult? = null
    private var _checkoutRefunds: CheckoutRefunds? = null
    private var _changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule? = null

    /**
     * Compose state, so screens reading the value recompose when a new filter set is assigned;
     * each direction has its own holder.
     */
    override val appliedOutboundFilters: MutableState<TimetableFilters> = mutableStateOf(TimetableFilters())
    override val appliedInboundFilters: MutableState<TimetableFilters> = mutableStateOf(TimetableFilters())
    private val _expiresAt = MutableStateFlow<LocalDateTime?>(null)

    /**
     * Null means no booking is held; the booking property and both reset methods write through
     * this flow, so collectors see every change.
     */
    override val bookingFlow = MutableStateFlow<Booking?>(null)

    override var pickSeatParameters: RebookPickSeatState.RebookPickSeatParameters =
            RebookPickSeatState.RebookPickSeatParameters()

    override var pickFoodParameters: RebookPickFoodState.RebookPickFoodParameters =
            RebookPickFoodState.RebookPickFoodParameters()

    override val paymentMethods = MutableStateFlow<Result<List<PaymentMethod>>?>(null)
    /**
     * These ids start empty and stay empty after restoreFromBundle if the bundle has no entry for
     * them.
     */
    override var passengerListId: String = ""
    override var passengerIds: List<String> = emptyList()
    override var bookingId: String = ""
    override var originalJourneyId: String = ""

    /**
     * Clears the booking, the stored departures and the pick parameters.
     */
    override fun resetRebookTicketState() {
        // Route, filters, special needs, flexibility offers, ids and checkout results are not
        // touched here and survive the reset.
        bookingFlow.update { null }
        _departures.clear()
        pickFoodParameters = RebookPickFoodState.RebookPickFoodParameters()
        pickSeatParameters = RebookPickSeatState.RebookPickSeatParameters()
    }

    override var passengerSpecialNeeds: List<Pair<String, String>>
        get() = _passengerSpecialNeeds
        set(specialNeeds) {
            _passengerSpecialNeeds = specialNeeds
        }

    override val origin
        get() = _origin

    override val destination
        get() = _destination

    override fun setRoute(route: Route) {
        _origin = route.origin
        _destination = route.destination
    }

    override var direction: SearchJourneyDirection
        get() = _direction
        set(value) {
            _direction = value
        }

    override fun addDeparture(departure: Departure, offers: Offers) {
        // For example, adding departure "A" twice keeps only the second offers, and one entry
        // remains.
        _departures[departure.id] = departure to offers
    }

    /**
     * Any direction other than OUTBOUND selects the inbound holder, so a direction added later
     * would share the inbound filters.
     */
    override fun appliedFilters(direction: SearchJourneyDirection): MutableState<TimetableFilters> =
        if (direction == SearchJourneyDirection.OUTBOUND) {
            appliedOutboundFilters
        } else {
            appliedInboundFilters
        }

    /**
     * Uses the same direction mapping as appliedFilters, so a write here is what that method
     * returns afterwards.
     */
    fun setAppliedFilters(direction: SearchJourneyDirection, filters: TimetableFilters) {
        if (direction == SearchJourneyDirection.OUTBOUND) {
            appliedOutboundFilters.value = filters
        } else {
            appliedInboundFilters.value = filters
        }
    }

    override fun getDeparture(departureId: String): Pair<Departure, Offers>? = _departures[departureId]

    override val expiresAt: LocalDateTime?
        get() = _expiresAt.value

    /**
     * Throws if no booking has been set, or after resetRebookTicketState or
     * resetProvisionalBooking has cleared it. Callers must only read this once a booking is set.
     */
    override var booking: Booking
        get() = bookingFlow.value!!
        set(value) {
            bookingFlow.update { value }
        }

    /**
     * Null until a value has been set, either directly or by restoreFromBundle finding one in the
     * bundle.
     */
    override val checkoutErrorResult: CheckoutErrorResult?
        get() = _checkoutErrorResult

    /**
     * Passing null clears a stored error.
     */
    override fun setCheckoutErrorResult(checkoutErrorResult: CheckoutErrorResult?) {
        _checkoutErrorResult = checkoutErrorResult
    }

    /**
     * Only the booking is cleared; departures and pick parameters stay, unlike
     * resetRebookTicketState.
     */
    override fun resetProvisionalBooking() {
        bookingFlow.update { null }
    }

    /**
     * Reads through booking, so it throws under the same condition when no booking is held.
     */
    override val passengers: List<Passenger>
        get() = booking.passengers

    override val checkoutRefunds: CheckoutRefunds?
        get() = _checkoutRefunds

    override fun setCheckoutRefund(refund: CheckoutRefunds) {
        _checkoutRefunds = refund
    }

    /**
     * Stores the offer under its journey id. getInitialSelectedFlexibilityOfferForJourney returns
     * it later, or null for a journey that has none.
     */
    override fun setInitialSelectedFlexibilityOfferForJourney(
        journeyId: String,
        offer: SelectedOffer,
    ) {
        _flexibilityOffer[journeyId] = offer
    }

    override fun getInitialSelectedFlexibilityOfferForJourney(journeyId: String): SelectedOffer? =
        _flexibilityOffer[journeyId]

    override var hasDisruption: Boolean
        get() = _hasDisruption
        set(value) {
            _hasDisruption = value
        }

    override val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?
        get() = _changeDepartureForFreeRule

    override fun setChangeDepartureForFreeRule(rule: JourneyChangeDepartureForFreeRule) {
        _changeDepartureForFreeRule = rule
    }

    /**
     * Saves the route, ids, departures, special needs, direction, booking, checkout results,
     * flexibility offers and pick parameters. Filters, hasDisruption, expiresAt and the
     * free-change rule are not written and keep only their in-memory values.
     */
    fun getPersistableBundle(): Bundle = Bundle().apply {
        try {
            putParcelable("route", Route(origin, destination))
        } catch (e: NullPointerException) {
            // The route is left out of the bundle
        }
        putString("passengerListId", passengerListId)
        // Stored as an array because a Bundle has no typed List of strings; restoreFromBundle
        // turns it back into a list.
        putStringArray("passengerIds", passengerIds.toTypedArray())

        // Departures
        putParcelableArray(
                "departures",
                _departures.values
                        .map { DepartureAndOffers(it.first, it.second) }
                        .toTypedArray(),
        )
        // Passenger special needs
        putParcelableArray(
                "passengerSpecialNeeds",
                passengerSpecialNeeds
                        .map { PassengerSpecialNeed(it.first, it.second) }
                        .toTypedArray(),
        )

        putString("bookingId", bookingId)
        putParcelable("direction", direction)
        putString("originalJourneyId", originalJourneyId)
        // A null booking is written as a null entry, and restoreFromBundle then skips it and
        // leaves any current booking in place.
        putParcelable("booking", bookingFlow.value)
        putParcelable("checkoutErrorResult", _checkoutErrorResult)
        putParcelable("checkoutRefunds", _checkoutRefunds)
        // Each map entry becomes one FlexibilityOfferEntry; map order carries no meaning since the
        // entries are re-keyed on restore.
        putParcelableArray(
                "initiallySelectedOffer",
                _flexibilityOffer.map { (key, offer) -> FlexibilityOfferEntry(key, offer) }
                        .toTypedArray(),
        )
        putParcelable("pickSeatParameters", pickSeatParameters)
        putParcelable("pickFoodParameters", pickFoodParameters)
    }

    /**
     * Each value is applied only when its key is present and non-null, so missing keys keep the
     * current values. Departures and flexibility offers are merged with putAll into what is
     * already held, while special needs replace the list entirely.
     */
    fun restoreFromBundle(bundle: Bundle) {
        BundleCompat.getParcelable(bundle, "route", Route::class.java)?.let(::setRoute)
        bundle.getString("passengerListId")?.let { passengerListId = it }
        bundle.getStringArray("passengerIds")?.let { passengerIds = it.toList() }

        // The typed array is mapped with a cast into a list, and a missing key yields an empty
        // list, so nothing is merged.
        val departures = BundleCompat.getParcelableArray(bundle, "departures", DepartureAndOffers::class.java)
                ?.map { it as DepartureAndOffers }
                .orEmpty()
        _departures.putAll(departures.associate { it.departure.id to (it.departure to it.offers) })

        val passengerSpecialNeeds = BundleCompat.getParcelableArray(bundle, "passengerSpecialNeeds", PassengerSpecialNeed::class.java)
                ?.map { it as PassengerSpecialNeed }
                .orEmpty()
        // Converts the wrappers back to pairs. A bundle without this key sets the list to empty
        // rather than keeping the old one.
        _passengerSpecialNeeds = passengerSpecialNeeds.map { it.passengerId to it.specialNeed }

        bundle.getString("bookingId")?.let { bookingId = it }

        BundleCompat.getParcelable(bundle, "direction", SearchJourneyDirection::class.java)?.let { direction = it }
        bundle.getString("originalJourneyId")?.let { originalJourneyId = it }
        // Goes through the booking setter, so collectors of bookingFlow are notified of the
        // restored booking.
        BundleCompat.getParcelable(bundle, "booking", Booking::class.java)?.let { booking = it }
        BundleCompat.getParcelable(bundle, "checkoutErrorResult", CheckoutErrorResult::class.java)?.let { setCheckoutErrorResult(it) }
        BundleCompat.getParcelable(bundle, "checkoutRefunds", CheckoutRefunds::class.java)?.let(::setCheckoutRefund)

        val flexibilityOffers = BundleCompat.getParcelableArray(bundle, "initiallySelectedOffer", FlexibilityOfferEntry::class.java)
                ?.map { it as FlexibilityOfferEntry }
                .orEmpty()
        _flexibilityOffer.putAll(flexibilityOffers.associate { it.key to it.offer })

        BundleCompat.getParcelable(bundle, "pickSeatParameters", RebookPickSeatState.RebookPickSeatParameters::class.java)?.let { pickSeatParameters = it }
        BundleCompat.getParcelable(bundle, "pickFoodParameters", RebookPickFoodState.RebookPickFoodParameters::class.java)?.let { pickFoodParameters = it }
    }

    /**
     * Wraps one departures map entry for the bundle; writeToParcel and the CREATOR must read and
     * write the departure then the offers in that same order.
     */
    private data class DepartureAndOffers(val departure: Departure, val offers: Offers) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(departure, flags)
            dest.writeParcelable(offers, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DepartureAndOffers> = object : Parcelable.Creator<DepartureAndOffers> {
                // Both values are required, so a parcel holding null in either slot throws here
                // instead of building a partial entry.
                override fun createFromParcel(source: Parcel): DepartureAndOffers = DepartureAndOffers(
                        source.readParcelable(DepartureAndOffers::class.java.classLoader)!!,
                        source.readParcelable(DepartureAndOffers::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<DepartureAndOffers?> = arrayOfNulls(size)
            }
        }
    }

    private data class ParcelablePair<P : Parcelable, S : Parcelable>(val first: P, val second: S) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(first, flags)
            dest.writeParcelable(second, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelablePair<*, *>> = object : Parcelable.Creator<ParcelablePair<*, *>> {
                override fun createFromParcel(source: Parcel): ParcelablePair<*, *> = ParcelablePair(
                        source.readParcelable<Parcelable>(ParcelablePair::class.java.classLoader)!!,
                        source.readParcelable<Parcelable>(ParcelablePair::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<ParcelablePair<*, *>?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Writes the passenger id first and the need second, matching the read order in
     * createFromParcel; a null string read back throws.
     */
    private data class PassengerSpecialNeed(val passengerId: String, val specialNeed: String) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(passengerId)
            dest.writeString(specialNeed)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PassengerSpecialNeed> = object : Parcelable.Creator<PassengerSpecialNeed> {
                override fun createFromParcel(source: Parcel): PassengerSpecialNeed = PassengerSpecialNeed(
                        source.readString()!!,
                        source.readString()!!,
                )

                override fun newArray(size: Int): Array<PassengerSpecialNeed?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The journey id is written as a string and the offer as a parcelable, in the same order
     * createFromParcel reads them.
     */
    private data class FlexibilityOfferEntry(val key: String, val offer: SelectedOffer) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeParcelable(offer, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FlexibilityOfferEntry> = object : Parcelable.Creator<FlexibilityOfferEntry> {
                override fun createFromParcel(source: Parcel): FlexibilityOfferEntry = FlexibilityOfferEntry(
                        source.readString()!!,
                        source.readParcelable(FlexibilityOfferEntry::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<FlexibilityOfferEntry?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Each provider returns the injected RebookTicketState itself, so every screen that asks for
     * its own state interface shares one object and one set of values.
     */
    @Module
    object RebookTicketModule {
        @Provides fun provideConfigureState(state: RebookTicketState): ConfigureRebookTicketState = state
        @Provides fun provideTimetableState(state: RebookTicketState): TimetableRebookTicketState = state
        @Provides fun provideDepartureDetailsState(
            state: RebookTicketState,
        ): DepartureDetailsRebookTicketState =
            state

        @Provides fun provideOverviewState(state: RebookTicketState): OverviewRebookTicketState = state
        @Provides fun providePickFoodState(state: RebookTicketState): RebookPickFoodState = state
        @Provides fun providePickSeatState(state: RebookTicketState): RebookPickSeatState = state
        @Provides fun provideCheckoutState(state: RebookTicketState): RebookCheckoutState = state
        @Provides fun providePriceDetailsState(state: RebookTicketState): RebookPriceDetailsState =
            state

        @Provides fun provideConfirmationState(state: RebookTicketState): RebookConfirmationState = state
    }
}
