/*
 * Declares the presenter contract for editing one journey traveller. The view reports text edits,
 * picker choices and clicks through these callbacks, and the presenter responds by driving a
 * PurchaseJourneyEditTravellerView.
 */
package se.sj.android.purchase2.travellers.edit

import com.melsanor.apputils.common.mvp.Presenter

interface PurchaseJourneyEditTravellerPresenter : Presenter<PurchaseJourneyEditTravellerView> {
    fun hasMadeChanges(): Boolean
    fun onRemoveClicked()
    fun onDoneClicked()
    fun refreshState()

    fun onFirstNameChanged(firstName: String?)
    fun onLastNameChanged(lastName: String?)

    fun onConsumerCategoryInfoClicked()
    fun onAgeClicked()

    fun onConsumerCategoryChanged(consumerCategoryId: String)
    fun onDiscountChanged(discountId: String?)
    fun onAgeChanged(age: Int?)
    fun onLoyaltyCardNumberChanged(loyaltyCardNumber: String?)
    fun onLoyaltyCardPicked(id: String?)
    fun onRetryLoyaltyCardValidationClicked()
    fun onSaveTravellerToggle(isChecked: Boolean)
}
