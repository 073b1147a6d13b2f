/*
 * Contract for the checkout presenter, combining the MVP Presenter with AbsBookPresenter for a
 * CheckoutView. The view calls it with events about travellers, contact details, terms, payment
 * and exit. It also reads state back from it, such as email, phone, terms agreement and whether
 * deviations or payment success were shown.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.AbsBookPresenter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.repositories.FetchedOrder

interface CheckoutPresenter : Presenter<CheckoutView>, AbsBookPresenter<CheckoutView> {
    fun retry()
    fun onBookingDeadlineHasPassedError()
    fun onTravellerEdited(travellerId: String, newName: Name, save: Boolean)
    fun onTravellerPhoneEdited(travellerId: String, newPhone: String)
    fun saveTravellers(travellers: ImmutableList<PurchaseJourneyTraveller>)
    /**
     * contactInfo is nullable, so implementations must accept a payment started without contact
     * details.
     */
    fun onPaymentButtonSelected(paymentInfo: PaymentInfo, paymentRule: PaymentRule, contactInfo: ContactInformationParameter?)
    fun onExitCheckout()
    fun onPaymentSuccess(order: FetchedOrder, confirmationEmailFailed: Boolean)
    fun onSaveLastUsedContactInfoCheckedChanged(isChecked: Boolean)
    /**
     * These two are var, so callers can set them, unlike the val flags declared below.
     */
    var email: String?
    var phone: String?
    fun hadOpportunityToShowAnyDeviations(): Boolean
    fun wasPaymentSuccessDisplayed(): Boolean
    val hasAgreedToPurchaseTerms: Boolean
    fun onTermsCheckedChanged(isChecked: Boolean)
    fun onShowPurchaseTermsSelected()
    fun onShowDataProtectionTermsSelected()
    val shouldShowSaveLastUsedContactInfo: Boolean
    val hasEnabledSaveLastUsedContactInfo: Boolean
    fun saveLastUsedContactInformation()
    /**
     * Receives a secure flag of the same Boolean type that
     * CheckoutModelImplGetUserTokenIsSecureClosure1x2 reads from LoggedInTokenInfo.
     */
    fun setSessionSecureParameter(isSecure: Boolean)
}
