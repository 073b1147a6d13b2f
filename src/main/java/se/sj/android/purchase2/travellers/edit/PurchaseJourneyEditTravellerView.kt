/*
 * Declares what the traveller editing screen must offer its presenter. This covers showing
 * category info and the age picker, setting loyalty card and save-toggle state, and reporting
 * updates, save failures, deletion and exit.
 */
package se.sj.android.purchase2.travellers.edit

import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.mvp.PresenterView

import kotlin.ranges.IntRange

import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

interface PurchaseJourneyEditTravellerView : PresenterView {
    fun showConsumerCategoryInfo(consumerCategoryInfo: ConsumerCategoryInfo)
    /**
     * currentAge is nullable, so implementations must handle the case where no age is given.
     */
    fun showAgePicker(ageRange: IntRange, currentAge: Int?)
    /**
     * possibleLoyaltyCards and loyaltyCardNumber may be null, but loyaltyCardPrefix never is.
     */
    fun setLoyaltyInputState(
        possibleLoyaltyCards: ImmutableSet<String>?,
        canUseLoyaltyCard: Boolean,
        loyaltyCardNumber: String?,
        loyaltyCardPrefix: String
    )

    fun onLoyaltyCardValidationStateChanged(state: LoyaltyCardValidationState)
    fun setSaveTraveller(isVisible: Boolean, isEnabled: Boolean, isChecked: Boolean)
    fun deleteTraveller(travellerId: String?)
    fun exitWithTraveller(parameter: PurchaseJourneyTravellerParameter)

    fun onTravellerUpdated(traveller: EditableTraveller)
    fun onSaveFailed(reason: SaveFailedReason)
}
