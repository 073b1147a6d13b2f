/*
 * Holds the mutable state of one purchase journey: travellers, timetable journeys, price fetch
 * tokens, selected prices, food options and seat segment details. Each is kept in a
 * BehaviorSubject that is exposed both as a delegated property and as an Observable, so
 * subscribers get the current value at once and every later assignment. Each change builds a new
 * immutable collection and assigns it. Journey-related entries are linked by journey token, so
 * removing or replacing a journey also clears its seat placements, food options and selected price
 * token. saveState and restoreState copy everything into a parcelable State and back.
 */
package se.sj.android.purchase2

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.emptyImmutableList
import com.melsanor.apputils.common.collect.emptyImmutableMap
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.collect.toImmutableMap
import com.melsanor.apputils.common.concurrent.ensureMainThread
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.Disturbance
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo

@PurchaseJourneyScope
class PurchaseJourneyStateImpl @Inject constructor() : PurchaseJourneyState {

    /**
     * Every subject starts with an empty collection, so the property getters never see a missing
     * value and a new subscriber receives an empty collection immediately.
     */
    private val travellersSubject = BehaviorSubject.createDefault(emptyImmutableList<PurchaseJourneyTravellerParameter>())
    private val journeyParametersSubject = BehaviorSubject.createDefault(emptyImmutableList<TimetableJourneyParameter>())
    private val priceParametersSubject = BehaviorSubject.createDefault(emptyImmutableList<PriceFetchToken>())
    private val selectedPricesSubject = BehaviorSubject.createDefault(emptyImmutableList<PriceTokenParameter>())
    private val selectedFoodOptionsSubject = BehaviorSubject.createDefault(emptyImmutableMap<ServiceGroupElementKey, SelectedFoodOption>())
    private val segmentDetailsSubject = BehaviorSubject.createDefault(emptyImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>())

    /**
     * These three are plain fields, not subjects, so changes to them are not observable; they are
     * still saved and restored with the rest.
     */
    override var contactInformationFromOrder: ContactInformationParameter? = null
    override var disturbance: Disturbance? = null
    override var paymentInfo: PaymentInfo? = null

    /**
     * Reads and writes go through travellersSubject via the imported getValue/setValue delegates,
     * so assigning this property is what reaches observeTravellers subscribers.
     */
    override var travellers by travellersSubject
    override fun observeTravellers(): Observable<ImmutableList<PurchaseJourneyTravellerParameter>> = travellersSubject

    override fun addTraveller(traveller: PurchaseJourneyTravellerParameter) {
        // Appends at the end, unless a traveller with the same id already exists, in which case
        // addToState replaces it in place.
        addTraveller(traveller, travellers.size)
    }

    /**
     * The index is clamped to 0..size, so index 10 with three travellers inserts at position 3.
     */
    override fun addTraveller(traveller: PurchaseJourneyTravellerParameter, index: Int) {
        travellers = addToState(traveller, index, travellers)
    }

    override fun removeTraveller(travellerId: String) {
        travellers = removeFromState(travellerId, travellers)
    }

    override var journeyParameters by journeyParametersSubject
    override fun observeJourneyParameters(): Observable<ImmutableList<TimetableJourneyParameter>> = journeyParametersSubject

    override fun addJourneyParameter(journeyParameter: TimetableJourneyParameter) {
        journeyParameters = addToState(journeyParameter, journeyParameters.size, journeyParameters)
    }

    override fun replaceJourneyParameter(previousId: String, timetableJourneyParameter: TimetableJourneyParameter) {
        // The index is taken before removal so the replacement lands in the same slot; if
        // previousId is absent, i is -1 and addToState clamps it to 0, putting the new journey
        // first.
        val i = journeyParameters.indexOfFirst { it.id == previousId }
        journeyParameters = removeFromState(previousId, journeyParameters)
        // Clears seat placements, food options and the selected price token tied to the old id;
        // price fetch tokens are left as they are.
        clearStateForJourney(previousId)
        // Each assignment emits separately, so observers first see the list without the journey,
        // then the cleared dependent state, then the list with the replacement.
        journeyParameters = addToState(timetableJourneyParameter, i, journeyParameters)
    }

    override fun removeJourneyParameter(journeyToken: String) {
        journeyParameters = removeFromState(journeyToken, journeyParameters)
        clearStateForJourney(journeyToken)
    }

    /**
     * Seat details and food options are matched on their journeyToken field, while the selected
     * price token is removed where its id equals the given token.
     */
    private fun clearStateForJourney(journeyToken: String) {
        removeSelectedPlacement(journeyToken)
        removeSelectedFoodOptionsForJourney(journeyToken)
        removeSelectedPriceToken(journeyToken)
    }

    override var priceParameters by priceParametersSubject
    override fun observePriceParameters(): Observable<ImmutableList<PriceFetchToken>> = priceParametersSubject

    override fun addPriceParameter(priceFetchToken: PriceFetchToken) {
        priceParameters = addToState(priceFetchToken, priceParameters.size, priceParameters)
    }

    /**
     * Removes every price fetch token whose id equals the argument; an unknown id still reassigns
     * an equal list.
     */
    override fun removePriceToken(journeyToken: String) {
        priceParameters = removeFromState(journeyToken, priceParameters)
    }

    override var selectedPriceTokens by selectedPricesSubject
    override fun observeSelectedPriceTokens(): Observable<ImmutableList<PriceTokenParameter>> = selectedPricesSubject

    override fun addSelectedPriceToken(timetablePrice: PriceTokenParameter) {
        selectedPriceTokens = addToState(timetablePrice, selectedPriceTokens.size, selectedPriceTokens)
    }

    override fun replaceSelectedPriceToken(previousId: String, priceParameter: PriceTokenParameter) {
        // Works like replaceJourneyParameter, restoring the same slot, but clears no dependent
        // state.
        val i = selectedPriceTokens.indexOfFirst { it.id == previousId }
        selectedPriceTokens = removeFromState(previousId, selectedPriceTokens)
        selectedPriceTokens = addToState(priceParameter, i, selectedPriceTokens)
    }

    override fun removeSelectedPriceToken(journeyToken: String) {
        selectedPriceTokens = removeFromState(journeyToken, selectedPriceTokens)
    }

    /**
     * Matches on the journeyToken field and returns the first hit, or null when none matches.
     */
    override fun getSelectedPriceToken(journeyToken: String): PriceTokenParameter? {
        return selectedPriceTokens.firstOrNull { it.journeyToken == journeyToken }
    }

    override var selectedFoodOptions by selectedFoodOptionsSubject
    override fun observeSelectedFoodOptions(): Observable<ImmutableMap<ServiceGroupElementKey, SelectedFoodOption>> = selectedFoodOptionsSubject

    /**
     * On the first selection for a key, a fresh SelectedFoodOption is created for the journey;
     * addSelectedOption returns the updated value, which is stored back under the key.
     */
    override fun addSelectedFoodOption(key: ServiceGroupElementKey, consumerIndex: Int, optionId: String, selectedOptionId: String, journeyToken: String) {
        val selectedFoodOption = selectedFoodOptions[key]
        val newFoodOption = when (selectedFoodOption) {
            null -> SelectedFoodOption(journeyToken).addSelectedOption(consumerIndex, optionId, selectedOptionId, journeyToken)
            else -> selectedFoodOption.addSelectedOption(consumerIndex, optionId, selectedOptionId, journeyToken)
        }
        // Adding a pair to a map overwrites any existing entry for that key; the result is wrapped
        // as an immutable map and assigned, which emits.
        selectedFoodOptions = (selectedFoodOptions + (key to newFoodOption)).toImmutableMap()
    }

    /**
     * An unknown key is a no-op with no emission.
     */
    override fun removeSelectedFoodOption(key: ServiceGroupElementKey, consumerIndex: Int, optionId: String) {
        val selectedFoodOption = selectedFoodOptions[key]
        if (selectedFoodOption != null) {
            val newFoodOption = selectedFoodOption.removeSelectedOption(consumerIndex, optionId)
            selectedFoodOptions = (selectedFoodOptions + (key to newFoodOption)).toImmutableMap()
        }
    }

    private fun removeSelectedFoodOptionsForJourney(journeyToken: String) {
        // The local name shadows the property, so the property is reached through this.
        val selectedFoodOptions = getSelectedFoodOptions(journeyToken)
        // Subtracting the whole key set drops every entry of the journey in one assignment and one
        // emission.
        this.selectedFoodOptions = (this.selectedFoodOptions - selectedFoodOptions.keys).toImmutableMap()
    }

    override fun getSelectedFoodOptions(journeyToken: String): ImmutableMap<ServiceGroupElementKey, SelectedFoodOption> {
        return selectedFoodOptions.filterValues { it.journeyToken == journeyToken }.toImmutableMap()
    }

    override var segmentDetailsForSeatSelection by segmentDetailsSubject
    override fun observeSegmentDetailsForSeatSelection(): Observable<ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>> = segmentDetailsSubject

    /**
     * Overwrites any earlier details for the same key.
     */
    override fun addOrUpdateSegmentDetailForSeatSelection(key: ServiceGroupElementKey, segmentDetails: SegmentDetails, journeyToken: String) {
        segmentDetailsForSeatSelection = (segmentDetailsForSeatSelection + (key to SelectedSegmentDetails(segmentDetails, journeyToken))).toImmutableMap()
    }

    override fun removeSegmentDetailForSeatSelection(key: ServiceGroupElementKey) {
        // Removing an absent key still assigns and emits an equal map.
        segmentDetailsForSeatSelection = (segmentDetailsForSeatSelection - key).toImmutableMap()
    }

    private fun removeSelectedPlacement(journeyToken: String) {
        val selectedPlacements = getSelectedPlacements(journeyToken)
        segmentDetailsForSeatSelection = (segmentDetailsForSeatSelection - selectedPlacements.keys).toImmutableMap()
    }

    override fun getSelectedPlacements(journeyToken: String): ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails> {
        return segmentDetailsForSeatSelection.filterValues { it.journeyToken == journeyToken }.toImmutableMap()
    }

    // Replaces the item with the same id in place, otherwise inserts it at the clamped index
    private fun <T : StateItem> addToState(item: T, index: Int, items: ImmutableList<T>): ImmutableList<T> {
        ensureMainThread()
        val newList = ArrayList<T>(items.size + 1)
        var replaced = false
        // All entries with a matching id are replaced. For example, with [A, B, C], a new B' at
        // any index gives [A, B', C], while a new D at index 1 gives [A, D, B, C].
        items.forEach { existing -> if (existing.id == item.id) {
            newList.add(item)
            replaced = true
        } else {
            newList.add(existing)
        }}
        // The clamp maps -1 to 0 and anything above size to size, so an out-of-range index cannot
        // throw.
        if (!replaced) newList.add(index.coerceIn(0, items.size), item)
        return newList.toImmutableList()
    }

    private fun <T : StateItem> removeFromState(id: String, items: ImmutableList<T>): ImmutableList<T> {
        ensureMainThread()
        // Drops every item with this id; with no match it returns an equal copy.
        return items.filter { it.id != id }.toImmutableList()
    }

    // Parcelable
    override fun saveState(): Parcelable {
        // The immutable collections are stored directly in the List and Map fields; restoreState
        // converts them back.
        return State(
                travellers = travellers,
                selectedFoodOptions = selectedFoodOptions,
                journeyParameters = journeyParameters,
                priceParameters = priceParameters,
                selectedPriceTokens = selectedPriceTokens,
                segmentDetailsForSeatSelection = segmentDetailsForSeatSelection,
                disturbance = disturbance,
                contactInformationParameter = contactInformationFromOrder,
                paymentInfo = paymentInfo
        )
    }

    override fun restoreState(state: Parcelable?) {
        (state as? State)?.apply {
            // Values go straight to the subjects, converted back to immutable types. They emit one
            // after another, so a subscriber to several subjects can briefly see a mix of old and
            // restored values.
            travellersSubject.onNext(travellers.toImmutableList())
            selectedFoodOptionsSubject.onNext(selectedFoodOptions.toImmutableMap())
            journeyParametersSubject.onNext(journeyParameters.toImmutableList())
            priceParametersSubject.onNext(priceParameters.toImmutableList())
            selectedPricesSubject.onNext(selectedPriceTokens.toImmutableList())
            segmentDetailsSubject.onNext(segmentDetailsForSeatSelection.toImmutableMap())
            // The qualifier is needed because inside apply the bare name resolves to State's
            // property; contactInformationFromOrder has no such clash.
            this@PurchaseJourneyStateImpl.disturbance = disturbance
            contactInformationFromOrder = contactInformationParameter
            this@PurchaseJourneyStateImpl.paymentInfo = paymentInfo
        }
    }

    @Parcelize
    private data class State(
            val travellers: List<PurchaseJourneyTravellerParameter>,
            val selectedFoodOptions: Map<ServiceGroupElementKey, SelectedFoodOption>,
            val journeyParameters: List<TimetableJourneyParameter>,
            val priceParameters: List<PriceFetchToken>,
            val selectedPriceTokens: List<PriceTokenParameter>,
            val segmentDetailsForSeatSelection: Map<ServiceGroupElementKey, SelectedSegmentDetails>,
            val disturbance: Disturbance?,
            val contactInformationParameter: ContactInformationParameter?,
            val paymentInfo: PaymentInfo?
    ) : Parcelable
}
