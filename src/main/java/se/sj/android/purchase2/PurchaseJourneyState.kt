package se.sj.android.purchase2

import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap

import io.reactivex.Observable

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.Disturbance
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo

/**
 * Heart of the shopping journey where necessary data is stored.
 */
interface PurchaseJourneyState {

    /**
     * Stored [PriceTokenParameter]s.
     */
    var selectedPriceTokens: ImmutableList<PriceTokenParameter>

    /**
     * Stores a single [PriceTokenParameter] object for later use.
     *
     * @param timetablePrice
     */
    fun addSelectedPriceToken(timetablePrice: PriceTokenParameter)

    /**
     * Returns [Observable] for the stored [PriceTokenParameter]s.
     */
    fun observeSelectedPriceTokens(): Observable<ImmutableList<PriceTokenParameter>>

    /**
     * Looks up a stored price token by its journey token and returns null when none matches.
     */
    fun getSelectedPriceToken(journeyToken: String): PriceTokenParameter?

    fun removeSelectedPriceToken(journeyToken: String)

    /**
     * Replaces the entry identified by previousId with priceParameter, so the id of the new token
     * may differ from the old one.
     */
    fun replaceSelectedPriceToken(previousId: String, priceParameter: PriceTokenParameter)

    /**
     * Stored [TimetableJourneyParameter]s for a product we want to book.
     */
    var journeyParameters: ImmutableList<TimetableJourneyParameter>

    /**
     * Adds a single [TimetableJourneyParameter] stored for later use.
     *
     * @param journeyParameter
     */
    fun addJourneyParameter(journeyParameter: TimetableJourneyParameter)

    /**
     * Observes the stored [TimetableJourneyParameter]s.
     */
    fun observeJourneyParameters(): Observable<ImmutableList<TimetableJourneyParameter>>

    /**
     * Swaps the journey parameter stored under previousId for a new one, in the same way price
     * tokens are replaced.
     */
    fun replaceJourneyParameter(previousId: String, timetableJourneyParameter: TimetableJourneyParameter)

    /**
     * Removes the journey parameter with this journey token. Matching price tokens, price
     * parameters and selections are separate entries and are removed through their own methods.
     */
    fun removeJourneyParameter(journeyToken: String)

    /**
     * Stored [PriceFetchToken]s used to search for products.
     */
    var priceParameters: ImmutableList<PriceFetchToken>

    /**
     * Add a single [PriceFetchToken] stored for later use.
     *
     * @param priceFetchToken
     */
    fun addPriceParameter(priceFetchToken: PriceFetchToken)

    /**
     * Observes the stored price fetch tokens.
     */
    fun observePriceParameters(): Observable<ImmutableList<PriceFetchToken>>

    /**
     * Removes a stored PriceFetchToken by journey token, despite the name. Selected price tokens
     * are removed through removeSelectedPriceToken instead.
     */
    fun removePriceToken(journeyToken: String)

    /**
     * Contact information as stored on the order.
     */
    var contactInformationFromOrder: ContactInformationParameter?

    /**
     * Current travellers.
     */
    var travellers: ImmutableList<PurchaseJourneyTravellerParameter>

    /**
     * Adds a traveller to the current ones.
     *
     * @param traveller
     */
    fun addTraveller(traveller: PurchaseJourneyTravellerParameter)

    /**
     * Inserts the traveller at a given position rather than at the end, so list order, which the
     * consumer indices for food options refer to, can be kept.
     */
    fun addTraveller(traveller: PurchaseJourneyTravellerParameter, index: Int)

    /**
     * Removes one traveller based on its id.
     *
     * @param travellerId
     */
    fun removeTraveller(travellerId: String)

    /**
     * Observes current travellers.
     */
    fun observeTravellers(): Observable<ImmutableList<PurchaseJourneyTravellerParameter>>

    /**
     * Stored payment info.
     */
    var paymentInfo: PaymentInfo?

    /**
     * Stored travel disruption information, which can be set but also unset.
     */
    var disturbance: Disturbance?

    /**
     * Places selected by the user.
     */
    var segmentDetailsForSeatSelection: ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>

    /**
     * Save selected place for a segment.
     *
     * @param key
     * @param segmentDetails
     * @param journeyToken
     */
    fun addOrUpdateSegmentDetailForSeatSelection(key: ServiceGroupElementKey, segmentDetails: SegmentDetails, journeyToken: String)

    /**
     * Removes a single segment.
     */
    fun removeSegmentDetailForSeatSelection(key: ServiceGroupElementKey)

    /**
     * Observes current state of selected places.
     */
    fun observeSegmentDetailsForSeatSelection(): Observable<ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>>

    /**
     * Food options chosen by consumers.
     */
    var selectedFoodOptions: ImmutableMap<ServiceGroupElementKey, SelectedFoodOption>

    /**
     * Adds selected food option for specific consumer.
     *
     * @param key
     * @param consumerIndex Index of consumer who's choosing food option.
     * @param optionId Id of the chosen food option.
     * @param selectedOptionId id of the selected food option.
     * @param journeyToken A journey token.
     */
    fun addSelectedFoodOption(key: ServiceGroupElementKey,
                              consumerIndex: Int,
                              optionId: String,
                              selectedOptionId: String,
                              journeyToken: String)

    /**
     * Removes selected food option for specific consumer.
     *
     * @param key
     * @param consumerIndex Index of consumer who's choosing food option.
     * @param optionId Id of the chosen food option.
     */
    fun removeSelectedFoodOption(key: ServiceGroupElementKey, consumerIndex: Int, optionId: String)

    /**
     * Returns food options chosen by consumers for particular journey.
     */
    fun getSelectedFoodOptions(journeyToken: String): ImmutableMap<ServiceGroupElementKey, SelectedFoodOption>

    /**
     * Returns seats for particular journey.
     */
    fun getSelectedPlacements(journeyToken: String): ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>

    /**
     * Observes food options chosen by consumers.
     */
    fun observeSelectedFoodOptions(): Observable<ImmutableMap<ServiceGroupElementKey, SelectedFoodOption>>

    /**
     * Store the whole state.
     */
    fun saveState(): Parcelable

    /**
     * Restore the whole state.
     */
    fun restoreState(state: Parcelable?)

}
