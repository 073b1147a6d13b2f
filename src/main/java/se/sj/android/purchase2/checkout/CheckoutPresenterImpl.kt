/*
 * Runs the checkout step of a purchase. On each start it loads travellers, watches the booking
 * deadline, and then either creates a booking or reuses payment info already cached in
 * PurchaseJourneyState, before handing that info to the view. Booking, traveller loading and
 * payment each split by product flavor: the Kvapp flavor builds and starts payment here, while the
 * other flavor hands confirmation to the view. Traveller edits are kept in two maps:
 * editedTravellers feeds payment and saving, and State.travellers is what survives through
 * createChildState and restoreChildState. Every subscription is disposed with onStopDisposer, so
 * each onStart rebuilds them.
 */
package se.sj.android.purchase2.checkout

import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

import kotlinx.parcelize.Parcelize

import java.time.Instant

import se.sj.android.account.AccountManager
import se.sj.android.api.Environment
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TermsData
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.api.parameters.SecureSessionParameter
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.observeOnMain
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.AbsBookPresenterImpl
import se.sj.android.purchase2.PurchaseJourneyState
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.PersistableOrder

/**
 * Presenter whose deviation, payment-success, contact and secure-session fields are mirrored into
 * State only when createChildState is called, not on every change.
 */
class CheckoutPresenterImpl @Inject constructor(
    model: CheckoutModel,
    val termsData: TermsData,
    val parameter: CheckoutParameter,
    val environment: Environment,
    val flavor: ProductFlavor,
    private val purchaseState: PurchaseJourneyState,
    val preferences: Preferences,
    val accountManager: AccountManager
) : AbsBookPresenterImpl<CheckoutView, CheckoutModel, CheckoutPresenterImpl.State>(model), CheckoutPresenter {

    /**
     * These three flags are copied into State by createChildState and read back by
     * restoreChildState, so they persist across recreation of the presenter.
     */
    private var hasShownPaymentSuccess: Boolean = false
    private var hadOpportunityToShowAnyDeviations: Boolean = false
    private var hasShownDeviations: Boolean = false
    /**
     * Both are written from outside through the presenter interface;
     * saveLastUsedContactInformation stores them, and the Kvapp payment path passes phone on as
     * the consumer phone.
     */
    override var email: String? = null
    override var phone: String? = null
    /**
     * Read when the booking succeeds, in showDeviations; only entries with a non-empty list count
     * as a deviation.
     */
    internal var deviations: ImmutableMap<String, ImmutableList<BasicObject>>? = null
    private var contactInfoParameter: ContactInformationParameter? = null
    private var secureSessionParameter: SecureSessionParameter? = null

    /**
     * Starts with an empty, mutable travellers map; later code mutates that map in place rather
     * than assigning a new State.
     */
    private val stateSubject = BehaviorSubject.createDefault<State>(State(
            hasShownDeviations = false,
            hadOpportunityToShowAnyDeviations = false,
            hasShownPaymentSuccess = false,
            contactInfoParameter = null,
            travellers = HashMap(),
            secureSessionParameter = null
    ))

    /**
     * Reads and writes go through stateSubject via the imported getValue and setValue delegates.
     * Mutating state.travellers does not reassign state, so only a full assignment, as in
     * onBookingDeadlineHasPassedError, goes through the delegate.
     */
    private var state by stateSubject
    /**
     * Working copy of traveller edits, keyed by traveller id; it is reset to the unedited names
     * every time travellers are loaded.
     */
    private val editedTravellers = HashMap<String, EditedTraveller>()
    /**
     * Guards saveTravellers so that a second call made while a save is still running returns
     * without starting another.
     */
    private var isSavingTravellers = false

    /**
     * When no one is logged in, the lookup is made with a null customer id; the result then
     * depends on how preferences handles that.
     */
    override val hasAgreedToPurchaseTerms: Boolean
        get() {
            val loggedInCustomer = accountManager.loggedInCustomer
            return preferences.hasAgreedToPurchaseTerms(loggedInCustomer?.customerId())
        }

    /**
     * The order here matters: progress and the load-started callback come first, traveller loading
     * and the deadline watch are set up next, and only then is a booking created or the cached
     * payment info reused.
     */
    override fun onStart() {
        super.onStart()
        view.showProgress()

        view.onPaymentInfoLoadStarted()
        updateTravellers()
        model.observeOutboundJourney()
            .map(CheckoutPresenterImplOnStartClosure)
            .distinctUntilChanged()
            .switchMap { model.observeBookingDeadlineState(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CheckoutPresenterImplOnStartClosure3(view),
                CheckoutPresenterImplOnStartClosure4
            )
            .disposeWith(onStopDisposer)
        // A non-null paymentInfo means a booking from an earlier start is still held, so no second
        // booking is created. onExitCheckout clears it so that the next start books again.
        if (purchaseState.paymentInfo == null) {
            startBookingProcess()
        } else {
            view.hideProgress()
            view.onPaymentInfoLoaded(purchaseState.paymentInfo!!, contactInfoParameter)
        }
        // Only emissions that pass the filter reach the view as the deadline-passed error, for
        // example after onBookingDeadlineHasPassedError reassigns state.
        stateSubject
            .filter(CheckoutPresenterImplOnStartClosure5)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { view.showBookingDeadlineHasPassedError() },
                CheckoutPresenterImplOnStartClosure7
            ).disposeWith(onStopDisposer)
    }

    /**
     * The Kvapp flavor completes immediately without persisting the order; other flavors store it
     * through the model.
     */
    override fun processPaidOrder(order: PersistableOrder): Completable {
        return if (flavor.isKvapp()) {
            Completable.complete()
        } else {
            model.persistOrder(order)
        }
    }

    override fun retry() {
        startBookingProcess()
    }

    /**
     * data class copy is shallow, so the returned State shares the same travellers HashMap
     * instance as the live state.
     */
    override fun createChildState(): State {
        return state.copy(
            hasShownDeviations = hasShownDeviations,
            hadOpportunityToShowAnyDeviations = hadOpportunityToShowAnyDeviations,
            hasShownPaymentSuccess = hasShownPaymentSuccess,
            contactInfoParameter = contactInfoParameter,
            secureSessionParameter = secureSessionParameter
        )
    }

    /**
     * A null child state leaves all fields untouched.
     */
    override fun restoreChildState(childState: State?) {
        if (childState != null) {
            hasShownDeviations = childState.hasShownDeviations
            hadOpportunityToShowAnyDeviations = childState.hadOpportunityToShowAnyDeviations
            hasShownPaymentSuccess = childState.hasShownPaymentSuccess
            contactInfoParameter = childState.contactInfoParameter
            // Merges into the existing map instead of replacing it, so ids already present are
            // overwritten and all others are kept.
            state.travellers.putAll(childState.travellers)
            secureSessionParameter = childState.secureSessionParameter
        }
    }

    override fun onShowDataProtectionTermsSelected() {
        termsData.dataProtectionTermsObservable
            .subscribe(CheckoutPresenterImplOnShowDataProtectionTermsSelectedClosure(view))
            .disposeWith(onStopDisposer)
    }

    override fun onShowPurchaseTermsSelected() {
        termsData.purchaseTermsObservable
            .subscribe(CheckoutPresenterImplOnShowPurchaseTermsSelectedClosure(view))
            .disposeWith(onStopDisposer)
    }

    /**
     * Only ever marks the terms as agreed, whatever isChecked is, and does nothing when no
     * customer is logged in.
     */
    override fun onTermsCheckedChanged(isChecked: Boolean) {
        accountManager.loggedInCustomer?.customerId()?.let { customerId ->
            preferences.markPurchaseTermsAsAgreed(customerId)
        }
    }

    /**
     * Sets hasShownPaymentSuccess, which wasPaymentSuccessDisplayed reports and createChildState
     * persists.
     */
    override fun onPaymentSuccess(order: FetchedOrder, confirmationEmailFailed: Boolean) {
        preferences.lastPurchaseDateTime = Instant.now()
        hasShownPaymentSuccess = true

        if (flavor.isKvapp()) {
            view.showRebookSuccess(order.order.id, phone)
        } else {
            view.startPaymentSuccessActivity(order.order.id, confirmationEmailFailed)
        }
    }

    /**
     * Writes a separate EditedTraveller into both maps; any phone stored earlier for this id is
     * replaced by a fresh instance.
     */
    override fun onTravellerEdited(travellerId: String, newName: Name, save: Boolean) {
        this.editedTravellers[travellerId] = EditedTraveller(newName, save)
        this.state.travellers[travellerId] = EditedTraveller(newName, save)
    }

    /**
     * An id not yet present in editedTravellers is ignored, so a name edit or a traveller load
     * must come first.
     */
    override fun onTravellerPhoneEdited(travellerId: String, newPhone: String) {
        this.editedTravellers[travellerId]?.let {
            this.editedTravellers[travellerId] = it.copy(phone = newPhone)
        }
    }

    /**
     * Takes only the first emission of the travellers. The Kvapp flavor builds the payment
     * parameter and starts payment right away; the other flavor passes everything, including
     * editedTravellers and the secure-session state, to the view for confirmation.
     */
    override fun onPaymentButtonSelected(
        paymentInfo: PaymentInfo,
        paymentRule: PaymentRule,
        contactInfo: ContactInformationParameter?
    ) {
        model.travellers
            .firstOrError()
            .ensureObserveOnMain()
            .subscribe({ travellers ->
                if (flavor.isKvapp()) {
                    val paymentParameter =
                        createPaymentParameterForMvk(paymentInfo, contactInfo, paymentRule, travellers)
                    startPayment(paymentParameter)
                } else {
                    view.confirmPayment(paymentInfo, paymentRule, contactInfo, travellers, editedTravellers, secureSessionParameter)
                }
            }, CheckoutPresenterImplOnPaymentButtonSelectedClosure2)
            .disposeWith(onStopDisposer)
    }

    override fun wasPaymentSuccessDisplayed(): Boolean {
        return hasShownPaymentSuccess
    }

    override fun hadOpportunityToShowAnyDeviations(): Boolean {
        return hadOpportunityToShowAnyDeviations
    }

    /**
     * Assembles the Kvapp payment request from the booked payment info, the chosen rule, the
     * travellers and their edits.
     */
    private fun createPaymentParameterForMvk(
        paymentInfo: PaymentInfo,
        contactInfo: ContactInformationParameter?,
        paymentRule: PaymentRule,
        travellers: List<PurchaseJourneyTraveller>
    ): PaymentParameter {
        // Fills an empty contact person name from a traveller's edited name; a non-empty name is
        // kept as it is.
        val contactInfoParameter = if (contactInfo != null) appendFirstTravellerName(contactInfo, editedTravellers) else null
        // A null phone is passed on as an empty string.
        val orderParameter = PaymentInfo.toConsumerPaymentOrderParameters(
            paymentInfo,
            paymentRule,
            travellers,
            editedTravellers,
            phone ?: "",
            false
        ).map { consumerParameter ->
            if (paymentRule.distribution().id == "C4") {
                // For a payment rule whose distribution id is "C4", every consumer parameter has
                // its phone number cleared.
                consumerParameter.withNewPhoneNumber(null)
            } else {
                consumerParameter
            }
        }
        // The non-null assertion throws when contactInfo was null, because contactInfoParameter is
        // then null.
        val paymentOrderParameter = PaymentOrderParameter(orderParameter, contactInfoParameter!!, null)
        val paymentConfirmationParameter = PaymentConfirmationParameter
            .builder(environment)
            .usePaymentRule(paymentRule)
            .useContactInformation(contactInfoParameter)
            .build()
        val cartToken = paymentInfo.cartToken
        val token = paymentRule.payment()
        val price = paymentInfo.price
        val orderId = paymentInfo.orderBeforePurchase.id
        return PaymentParameter(
            false,
            paymentOrderParameter,
            paymentConfirmationParameter,
            cartToken,
            token,
            true,
            price,
            false,
            orderId
        )
    }

    /**
     * Cancels the cart held by the current booking and forgets it; if there is no cached payment
     * info, nothing happens.
     */
    override fun onExitCheckout() {
        purchaseState.paymentInfo?.let {
            model.cancelBooking(it.cartToken)
            purchaseState.paymentInfo = null
        }
    }

    private fun updateTravellers() {
        if (flavor.isKvapp()) {
            updateTravellersForMvk()
        } else {
            updateTravellersForSjApp()
        }
    }

    /**
     * For this flavor the view receives travellers without a phone, so null is passed for it.
     */
    private fun updateTravellersForSjApp() {
        model.travellers
            .map(CheckoutPresenterImplUpdateTravellersForSjAppClosure)
            .observeOnMain()
            .subscribe(
                { travellers -> setTravellers(travellers, null) },
                CheckoutPresenterImplUpdateTravellersForSjAppClosure3
            )
            .disposeWith(onStopDisposer)
    }

    /**
     * Waits until both the filtered travellers and the contact information have emitted, and from
     * then on re-emits whenever either one changes.
     */
    private fun updateTravellersForMvk() {
        Observable.combineLatest(
            getFilteredTravellers(),
            model.contactInformationParameterForMvk,
            CheckoutPresenterImplUpdateTravellersForMvkClosure
        ).observeOnMain()
            .subscribe({ pair ->
                setTravellers(pair.first, pair.second)
            }, CheckoutPresenterImplUpdateTravellersForMvkClosure3)
            .disposeWith(onStopDisposer)
    }

    private fun getFilteredTravellers(): Observable<ImmutableList<PurchaseJourneyTraveller>> {
        return model.travellers
            .map(CheckoutPresenterImplGetFilteredTravellersClosure)
    }

    /**
     * Every load first resets editedTravellers to the unedited names with save false, then
     * restoreTravellers may lay the remembered edits over them.
     */
    private fun setTravellers(travellers: ImmutableList<PurchaseJourneyTraveller>, phone: MaskedPair?) {
        travellers.forEach { traveller -> editedTravellers[traveller.id] = EditedTraveller(traveller.name, false) }
        view.setTravellers(travellers, phone?.value)
        restoreTravellers(travellers)
    }

    /**
     * On the first load this seeds State.travellers with the original names. Once the map holds
     * entries, for example after restoreChildState or onTravellerEdited, those entries are copied
     * back into editedTravellers and the view is told to restore them.
     */
    private fun restoreTravellers(travellers: ImmutableList<PurchaseJourneyTraveller>) {
        if (state.travellers.isEmpty()) {
            travellers.forEach { traveller ->
                state.travellers[traveller.id] = EditedTraveller(traveller.name, false)
            }
        } else {
            // Only the name and save flag are copied back; the new EditedTraveller instances carry
            // no phone.
            state.travellers
                .forEach { entry -> editedTravellers[entry.key] = EditedTraveller(entry.value.name, entry.value.save) }
            view.restoreEditedTravellerState(state.travellers)
        }
    }

    private fun startBookingProcess() {
        if (flavor.isKvapp()) {
            startBookingProcessForMvk()
        } else {
            startBookingProcessForSjApp()
        }
    }

    /**
     * Two AtomicReferences let the error handler know whether the booking step already completed
     * and which cart to cancel.
     */
    private fun startBookingProcessForSjApp() {
        // Filled in by the booking result closure and read by the error handler
        val hasPerformedBooking = AtomicReference<Boolean?>(false)
        val cartToken = AtomicReference<String?>(null)
        // For each customer emission, contact and secure-session parameters are set first, and
        // then a booking is created with them in place.
        model.loggedInCustomer
            .flatMapSingle { customer ->
                customer.value?.let {
                    contactInfoParameter = with(it.customer()) {
                        ContactInformationParameter(name, email, preferredPhoneNumber)
                    }
                    // A session type that is missing or not secure yields isSecure false.
                    secureSessionParameter = SecureSessionParameter(it.sessionType()?.secure
                        ?: false, it.hasSsn())
                } ?: run {
                    // A logged-out user gets only the last used email and phone, with an empty
                    // name, and only when saving that information is switched on.
                    if (!flavor.isKvapp() && preferences.saveLastUsedContactInformation) {
                        contactInfoParameter = ContactInformationParameter(
                            Name.EMPTY,
                            preferences.lastUsedContactEmail,
                            preferences.lastUsedContactPhoneNumber
                        )
                    }
                }
                model.createBooking(parameter.mode)
            }
            .observeOnMain()
            .flatMapSingle(CheckoutPresenterImplStartBookingProcessForSjAppClosure2(cartToken, this, hasPerformedBooking, model))
            .flatMapSingle { paymentInfo ->
                if (paymentInfo.paymentRules.secureSessionRequired() && secureSessionParameter?.isSecure == true) {
                    // The user token is checked only when the rule requires a secure session and
                    // the session is already marked secure. Otherwise the pair carries false; for
                    // example, secure true but not required gives false, which the success handler
                    // copies into secureSessionParameter.
                    model.userTokenIsSecure
                        .map(CheckoutPresenterImplStartBookingProcessForSjAppClosure3x1(paymentInfo))
                } else {
                    Single.just(Pair(paymentInfo, false))
                }
            }
            .ensureObserveOnMain()
            .subscribe({ (info, isUserTokenSecure) ->
                secureSessionParameter = secureSessionParameter?.copy(isSecure = isUserTokenSecure)
                // Caching the info here is what lets a later onStart skip booking; showDeviations
                // also reads its cartToken.
                purchaseState.paymentInfo = info
                showDeviations(deviations)
                view.hideProgress()
                view.onPaymentInfoLoaded(info, contactInfoParameter)
            }, {
                view.hideProgress()
                // A null or false flag counts as the booking step not having completed, so any
                // known cart is cancelled before the error is reported.
                if (hasPerformedBooking.get() != true) {
                    cartToken.get()?.let { cartToken -> model.cancelBooking(cartToken) }
                    // Price unavailability has its own message. Errors with none of the listed
                    // seat or vacancy codes get an error dialog with a callback, and errors with
                    // any of those codes go straight back to the summary.
                    if (it is CheckoutModelImpl.PriceInformationNotAvailableException) {
                        view.showPriceInformationNotAvailable()
                    } else if (!ErrorUtils.hasAnyErrorCode(it,
                            "SEAT_OCCUPIED",
                            "32181",
                            "BOOKING_CORRECT_CARRIAGE_WRONGFULLY_SEAT",
                            "BOOKING_NO_VACANCIES")) {
                        view.showErrorWithCallback(it, CheckoutPresenterImplStartBookingProcessForSjAppClosure5x1(this))
                    } else {
                        view.backToSummary()
                    }
                } else {
                    // Once the booking step has completed, a later failure offers a retry, and
                    // retry calls startBookingProcess again.
                    view.showRetry()
                }
            })
            .disposeWith(onStopDisposer)
    }

    /**
     * Mirrors the other booking flow, but takes contact information from the Kvapp source and
     * skips the secure-token check.
     */
    private fun startBookingProcessForMvk() {
        // Filled in by the booking result closure and read by the error handler
        val hasPerformedBooking = AtomicReference<Boolean?>(false)
        val cartToken = AtomicReference<String?>(null)
        model.contactInformationParameterForMvk
            .flatMapSingle { contactInformation ->
                contactInfoParameter = contactInformation
                model.createBooking(parameter.mode)
            }
            .observeOnMain()
            .flatMapSingle(CheckoutPresenterImplStartBookingProcessForMvkClosure2(cartToken, this, hasPerformedBooking, model))
            .observeOnMain()
            .subscribe({ info ->
                purchaseState.paymentInfo = info
                showDeviations(deviations)
                view.hideProgress()
                view.onPaymentInfoLoaded(info, contactInfoParameter)
            }, {
                view.hideProgress()
                if (hasPerformedBooking.get() != true) {
                    cartToken.get()?.let { cartToken -> model.cancelBooking(cartToken) }
                    // Without braces, the if covers only showError: errors without the listed
                    // codes show the error and then go back, and errors with them only go back.
                    if (!ErrorUtils.hasAnyErrorCode(it,
                            "SEAT_OCCUPIED",
                            "32181",
                            "BOOKING_CORRECT_CARRIAGE_WRONGFULLY_SEAT",
                            "BOOKING_NO_VACANCIES"))
                        view.showError(it)
                    view.backToSummary()
                } else {
                    view.showRetry()
                }
            })
            .disposeWith(onStopDisposer)
    }

    /**
     * Records the opportunity on every call, but shows deviations at most once. For example, {"a":
     * [], "b": [x]} is shown and sets hasShownDeviations, while an all-empty map shows nothing and
     * leaves a later call free to show.
     */
    private fun showDeviations(deviations: ImmutableMap<String, ImmutableList<BasicObject>>?) {
        hadOpportunityToShowAnyDeviations = true
        if (hasShownDeviations.not() && deviations != null) {
            val hasDeviation = deviations.values.any { it.isNotEmpty() }
            if (hasDeviation) {
                hasShownDeviations = true
                view.showDeviations(deviations, purchaseState.paymentInfo!!.cartToken)
            }
        }
    }

    /**
     * Does nothing while no secure-session parameter has been built yet.
     */
    override fun setSessionSecureParameter(isSecure: Boolean) {
        secureSessionParameter = secureSessionParameter?.copy(isSecure = isSecure)
    }

    /**
     * Sends only travellers whose edit has save set to true, with the edited name in place of the
     * original; if none qualify, an empty list is still passed to the model.
     */
    override fun saveTravellers(travellers: ImmutableList<PurchaseJourneyTraveller>) {
        if (isSavingTravellers) return
        isSavingTravellers = true
        travellers.mapNotNull { traveller ->
            val editedTraveller = editedTravellers[traveller.id]
            // Travellers with no edit entry, or whose edit has save false, are dropped.
            if (editedTraveller != null && editedTraveller.save) {
                with(traveller) {
                    parameter.copy(name = editedTravellers[id]?.name ?: name)
                }
            } else {
                null
            }
        }
            .toImmutableList()
            .let(model::saveTravellers)
            .doFinally { isSavingTravellers = false }
            .subscribe(CheckoutPresenterImplSaveTravellersClosure2, CheckoutPresenterImplSaveTravellersClosure3)
            .disposeWith(onStopDisposer)
    }

    override val hasEnabledSaveLastUsedContactInfo: Boolean
        get() = preferences.saveLastUsedContactInformation

    /**
     * Offered only to logged-out users outside the Kvapp flavor; saveLastUsedContactInformation
     * also requires the preference to be switched on.
     */
    override val shouldShowSaveLastUsedContactInfo: Boolean
        get() = accountManager.isLoggedIn().not() && flavor.isKvapp().not()

    /**
     * Overwrites both stored values with the current email and phone, nulls included.
     */
    override fun saveLastUsedContactInformation() {
        val contactInfoShouldBeSaved = accountManager.isLoggedIn().not() &&
            preferences.saveLastUsedContactInformation &&
            flavor.isKvapp().not()
        if (contactInfoShouldBeSaved) {
            preferences.lastUsedContactEmail = email
            preferences.lastUsedContactPhoneNumber = phone
        }
    }

    override fun onSaveLastUsedContactInfoCheckedChanged(isChecked: Boolean) {
        preferences.saveLastUsedContactInformation = isChecked
    }

    /**
     * Reassigns the whole State so the change goes through the stateSubject delegate.
     */
    override fun onBookingDeadlineHasPassedError() {
        state = state.copy(showBookingDeadlinePassedError = true)
    }

    /**
     * Returns the input unchanged when it already has a person name.
     */
    private fun appendFirstTravellerName(contactInfo: ContactInformationParameter,
                                         travellers: HashMap<String, EditedTraveller>): ContactInformationParameter {
        return when {
            contactInfo.personName.isEmpty() -> {
                // HashMap iteration order is not the insertion order, so the name taken is
                // whichever non-null name the map yields first, not necessarily the first
                // traveller's.
                val name = travellers.values.find { editedTraveller -> editedTraveller.name != null }?.name
                contactInfo.copy(personName = name ?: Name.EMPTY)
            }
            else -> {
                contactInfo
            }
        }
    }

    /**
     * Parcelable snapshot written by createChildState and read by restoreChildState;
     * showBookingDeadlinePassedError defaults to false.
     */
    @Parcelize
    data class State(
        val hasShownDeviations: Boolean,
        val hadOpportunityToShowAnyDeviations: Boolean,
        val hasShownPaymentSuccess: Boolean,
        val contactInfoParameter: ContactInformationParameter?,
        val travellers: HashMap<String, EditedTraveller>,
        val secureSessionParameter: SecureSessionParameter?,
        val showBookingDeadlinePassedError: Boolean = false
    ) : Parcelable
}
