/*
 * Drives a screen for editing one traveller in the purchase journey. The traveller being edited
 * lives in a BehaviorSubject, and every edit handler replaces it with a copy. Each new value feeds
 * two streams: a loyalty card validation stream, and a model lookup that resolves the traveller.
 * Those are combined with discounts, consumer attributes and the logged-in customer into an
 * EditableTraveller, which is cached and pushed to the view. Subscriptions start in onStart and
 * are disposed on stop. onDoneClicked checks the cached state, then either returns the traveller
 * to the view or saves it through the model.
 */
package se.sj.android.purchase2.travellers.edit

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import se.sj.android.TravellerDataCalculator
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.extensions.reloadWhen
import se.sj.android.purchase.UsableDiscount
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter.Edit.Mode.ADD
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter.Edit.Mode.EDIT
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter.Edit.Mode.NEW
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller

class PurchaseJourneyEditTravellerPresenterImpl @Inject constructor(
    private val parameter: PurchaseJourneyTravellersParameter.Edit,
    model: PurchaseJourneyEditTravellerModel
) : BaseStatePresenter<PurchaseJourneyEditTravellerView, PurchaseJourneyEditTravellerModel, PurchaseJourneyEditTravellerPresenterImpl.State>(model),
    PurchaseJourneyEditTravellerPresenter {

    /**
     * Single source of truth for the edited traveller, seeded from the screen parameter; every
     * assignment to traveller emits here and re-drives the downstream streams.
     */
    private val travellerParamSubject: BehaviorSubject<PurchaseJourneyTravellerParameter> =
        BehaviorSubject.createDefault(parameter.traveller)
    /**
     * Reads and writes go through the subject's current value, so a plain assignment is enough to
     * publish an edit.
     */
    private var traveller: PurchaseJourneyTravellerParameter by travellerParamSubject
    /**
     * Assigned in doOnNext on each emission of editTravellerObservable; handlers that read it
     * before the first emission would throw UninitializedPropertyAccessException.
     */
    private lateinit var editTraveller: EditableTraveller
    /**
     * Cached from model.discounts in onStart so onDoneClicked can look up the chosen discount id
     * synchronously.
     */
    private lateinit var discounts: ImmutableMap<String, UsableDiscount>
    private lateinit var consumerAttributes: ConsumerAttributes

    /**
     * Set while a save request runs so repeated Done taps are ignored; cleared in doFinally.
     */
    private var isSavingTraveller = false
    /**
     * Starts false, so onSaveTravellerToggle only notifies the view when the checked state really
     * flips.
     */
    private var isSaveChecked = false

    /**
     * Emitting here re-runs validation through reloadWhen; used by the retry action.
     */
    private val reloadLoyaltyCardSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * distinctUntilChanged means edits to name, age or discount do not re-trigger a card
     * validation; only a different card number does.
     */
    private val loyaltyCardNumberObservable: Observable<Optional<String>> = travellerParamSubject
        .map(PurchaseJourneyEditTravellerPresenterImplLoyaltyCardNumberObservableClosure)
        .distinctUntilChanged()
        .reloadWhen(reloadLoyaltyCardSubject)

    private val reloadEditTraveller: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)

    /**
     * Last validation state seen by the combiner; onDoneClicked reads it to decide whether saving
     * is allowed.
     */
    private lateinit var loyaltyValidationState: LoyaltyCardValidationState

    /**
     * switchMap drops the lookup for an older parameter as soon as a newer edit arrives.
     */
    private val travellerObservable: Observable<PurchaseJourneyTraveller> = travellerParamSubject
        .switchMap(PurchaseJourneyEditTravellerPresenterImplTravellerObservableClosure(model))

    /**
     * Builds a fresh chain on each call; it is called once for editTravellerObservable and once in
     * onStart, so the two subscribers each get their own chain and replay buffer.
     */
    private fun getLoyaltyCardObservable(): Observable<LoyaltyCardValidationState> {
        // A logged-in customer's card is never validated; the parameter's own name and age are
        // treated as valid.
        return if (parameter.traveller.isLoggedInCustomer) {
            Observable.just(LoyaltyCardValidationState.Valid(parameter.traveller.name, parameter.traveller.age))
        } else {
            // replay(1).refCount() lets late subscribers to the same chain get the latest state
            // without starting another validation.
            loyaltyCardNumberObservable
                .switchMap { loyalityCardOpt ->
                    val loyaltyCardNumber = loyalityCardOpt.value
                    // Cases are tried in order. A card equal to the starting one reuses the
                    // parameter's name and age instead of calling the server. Anything of 16 or
                    // more characters goes to model.validateLoyaltyCardWithRetry.
                    when {
                        // No card counts as valid with no name or age, so it neither blocks Done
                        // nor overrides the entered data.
                        loyaltyCardNumber == null -> Observable.just(LoyaltyCardValidationState.Valid(null, null))
                        loyaltyCardNumber == parameter.traveller.loyaltyCardNumber -> Observable.just(
                            LoyaltyCardValidationState.Valid(
                                parameter.traveller.name,
                                parameter.traveller.age
                            )
                        )
                        // Too short to be a card number, so it is rejected without asking the server
                        loyaltyCardNumber.length < 16 -> Observable.just(LoyaltyCardValidationState.InvalidFormat)
                        else -> model.validateLoyaltyCardWithRetry(loyaltyCardNumber)
                    }
                }
                .distinctUntilChanged()
                .replay(1)
                .refCount()
        }
    }

    /**
     * combineLatest emits nothing until all five sources have emitted at least once.
     */
    private val editTravellerObservable: Observable<EditableTraveller> = Observable.combineLatest(
        travellerObservable,
        getLoyaltyCardObservable(),
        model.discounts,
        model.consumerAttributes,
        model.loggedInCustomer,
        { traveller, newState, discounts, consumerAttributes, loggedInCustomer ->
            val isUpdate = if (this::loyaltyValidationState.isInitialized) newState != loyaltyValidationState else false
            this.loyaltyValidationState = newState
            val validLoyaltyCard = newState as? LoyaltyCardValidationState.Valid
            TravellerDataCalculator.EditableTravellerFactory.createForPurchaseJourney(
                traveller,
                validLoyaltyCard,
                isUpdate && validLoyaltyCard != null,
                parameter.canRemoveTraveller,
                loggedInCustomer.value,
                discounts,
                consumerAttributes
            )
        }
    )
        .distinctUntilChanged()
        .reloadWhen(reloadEditTraveller)

    /**
     * Only the traveller parameter is saved; everything else is rebuilt from the model when the
     * streams restart.
     */
    override fun onCreateState(): State {
        return State(traveller)
    }

    override fun onRestoreState(state: State?) {
        state?.let {
            // Writing through the delegate pushes the restored traveller into the subject before
            // onStart subscribes.
            traveller = state.parameter
        }
    }

    override fun onStart() {
        super.onStart()

        // Separate subscription that hands each validation state to the view.
        getLoyaltyCardObservable()
            .subscribe(
                PurchaseJourneyEditTravellerPresenterImplOnStartClosure(view),
                PurchaseJourneyEditTravellerPresenterImplOnStartClosure2
            )
            .disposeWith(onStopDisposer)

        // The category and age chosen by the factory are written back into the traveller before
        // caching, so the parameter matches what the view shows.
        editTravellerObservable
            .doOnNext { traveller ->
                onConsumerCategoryChanged(traveller.consumerCategory.consumerCategory.id)
                onAgeChanged(traveller.age)
                editTraveller = traveller
            }
            .subscribe(
                PurchaseJourneyEditTravellerPresenterImplOnStartClosure4(view),
                PurchaseJourneyEditTravellerPresenterImplOnStartClosure5
            )
            .disposeWith(onStopDisposer)

        model.discounts
            .subscribe(
                { discounts = it },
                PurchaseJourneyEditTravellerPresenterImplOnStartClosure7
            )
            .disposeWith(onStopDisposer)

        model.consumerAttributes
            .subscribe(
                { consumerAttributes = it },
                PurchaseJourneyEditTravellerPresenterImplOnStartClosure9
            )
            .disposeWith(onStopDisposer)

        // With isSaveChecked starting false, only NEW mode (default true) calls the view here; ADD
        // and EDIT defaults leave it unchanged.
        onSaveTravellerToggle(parameter.saveTravellerDefault)
    }

    /**
     * Only EDIT can report changes. Names are uppercased before comparing, so a parameter holding
     * "ANNA" and a current "anna" count as unchanged.
     */
    override fun hasMadeChanges(): Boolean {
        return when (parameter.mode) {
            ADD, NEW -> false
            EDIT -> {
                val updated = traveller.copy(name = traveller.name.copy(first = traveller.name.first?.uppercase(), last = traveller.name.last?.uppercase()))
                parameter.traveller != updated
            }
        }
    }

    override fun onFirstNameChanged(firstName: String?) {
        traveller = traveller.copy(name = traveller.name.copy(first = firstName))
    }

    override fun onLastNameChanged(lastName: String?) {
        traveller = traveller.copy(name = traveller.name.copy(last = lastName))
    }

    /**
     * A field holding only the card prefix is treated as no card. For example, prefix-only text
     * becomes null, which validates as Valid(null, null).
     */
    override fun onLoyaltyCardNumberChanged(loyaltyCardNumber: String?) {
        val loyaltyCardNumberOrNull = when (loyaltyCardNumber) {
            editTraveller.loyaltyCardPrefix -> null
            else -> loyaltyCardNumber
        }
        traveller = traveller.copy(loyaltyCardNumber = loyaltyCardNumberOrNull)
    }

    override fun onConsumerCategoryChanged(consumerCategoryId: String) {
        traveller = traveller.copy(consumerCategoryId = consumerCategoryId)
    }

    override fun onAgeChanged(age: Int?) {
        // Skipping equal ages matters because this is also called from doOnNext; an unconditional
        // write would publish a new traveller on every emission.
        if (traveller.age != age) {
            traveller = traveller.copy(age = age)
        }
    }

    override fun onDiscountChanged(discountId: String?) {
        traveller = traveller.copy(discountId = discountId)
    }

    override fun onSaveTravellerToggle(isChecked: Boolean) {
        if (isSaveChecked != isChecked) {
            isSaveChecked = isChecked
            // Reads editTraveller, so it depends on at least one EditableTraveller having been
            // emitted.
            view.setSaveTraveller(editTraveller.canSave, editTraveller.saveEnabled, isSaveChecked)
        }
    }

    override fun onLoyaltyCardPicked(id: String?) {
        onLoyaltyCardNumberChanged(id)
    }

    override fun onDoneClicked() {
        // The traveller is saved only if saving is both enabled for this traveller and ticked by
        // the user.
        val saveTraveller = editTraveller.saveEnabled && isSaveChecked

        val traveller = this.traveller

        val consumerCategoryId = traveller.consumerCategoryId
        val consumerCategory = editTraveller.consumerCategory
        val isCommuteCategory = editTraveller.discountConsumerCategoryIsCommuteCategory
        val ageSpan = consumerCategory.consumerAgeSpan.ageSpan
        val loyaltyCardValidationState = loyaltyValidationState
        val loyaltyCardNumber = traveller.loyaltyCardNumber
        var discount = traveller.discountId?.let { discounts[it] }
        var name = traveller.name
        var age: Int? = traveller.age

        // The first matching case wins. An empty name passes but a partial one fails. The age rule
        // fails when age is missing for a non-adult category, or falls outside a defined span
        // (e.g. span 7..15 with age 20). Only an explicit true commute flag skips it.
        when {
            isSavingTraveller -> return
            !traveller.name.isEmpty() && !traveller.name.isComplete ->
                view.onSaveFailed(SaveFailedReason.INCOMPLETE_NAME)
            loyaltyCardValidationState is LoyaltyCardValidationState.InvalidFormat ->
                view.onSaveFailed(SaveFailedReason.INVALID_LOYALTY_CARD_NUMBER)
            loyaltyCardValidationState is LoyaltyCardValidationState.CouldNotValidate ->
                view.onSaveFailed(SaveFailedReason.COULD_NOT_VALIDATE_LOYALTY_CARD_NUMBER)
            loyaltyCardValidationState is LoyaltyCardValidationState.NotValid ->
                view.onSaveFailed(SaveFailedReason.INVALID_LOYALTY_CARD_NUMBER)
            loyaltyCardValidationState is LoyaltyCardValidationState.Validating ->
                view.onSaveFailed(SaveFailedReason.LOYALTY_CARD_BEING_VALIDATED)
            ((age == null && !consumerCategory.isAdult) || (ageSpan != null && (age == null || !ageSpan.contains(age)))) &&
                isCommuteCategory != true ->
                view.onSaveFailed(SaveFailedReason.AGE_REQUIRED)
            else -> {
                // A validated card can override the entered name, but only with a complete name,
                // and the age only when the card supplies one.
                if (loyaltyCardValidationState is LoyaltyCardValidationState.Valid) {
                    name = loyaltyCardValidationState.name?.takeIf { it.isComplete } ?: name
                    age = loyaltyCardValidationState.age ?: age
                }

                // An entered card is kept only if the category allows a card at the final age;
                // otherwise it is dropped from the result.
                val storedLoyaltyCardNumber = when {
                    traveller.loyaltyCardNumber == null -> loyaltyCardNumber
                    consumerCategory.canUseLoyaltyCard(age) -> loyaltyCardNumber
                    else -> null
                }

                // A discount the category cannot use at this age is cleared, unless the discount
                // category is a commute category.
                if (discount != null && !consumerCategory.canUseDiscount(discount.discountCode.id, age) &&
                    isCommuteCategory != true) {
                    discount = null
                }

                val result = traveller.copy(
                    consumerCategoryId = consumerCategoryId,
                    name = name,
                    discountId = discount?.id,
                    loyaltyCardNumber = storedLoyaltyCardNumber,
                    age = age
                )

                // Anonymous travellers who are neither stored nor ticked for saving are returned
                // directly; all others go through model.saveTraveller.
                if (!saveTraveller && !traveller.isLoggedInCustomer && traveller.storedTravellerId == null) {
                    view.exitWithTraveller(result)
                } else {
                    // Set before subscribing; doFinally clears it on success, error or disposal at
                    // stop.
                    isSavingTraveller = true
                    model.saveTraveller(result)
                        .doFinally { isSavingTraveller = false }
                        .subscribe(
                            PurchaseJourneyEditTravellerPresenterImplOnDoneClickedClosure3(view),
                            PurchaseJourneyEditTravellerPresenterImplOnDoneClickedClosure4
                        )
                        .disposeWith(onStopDisposer)
                }
            }
        }
    }

    override fun onRemoveClicked() {
        view.deleteTraveller(traveller.id)
    }

    override fun refreshState() {
        reloadEditTraveller.onNext(Unit)
    }

    override fun onConsumerCategoryInfoClicked() {
        editTraveller.consumerCategoryInfo?.let { view.showConsumerCategoryInfo(it) }
    }

    override fun onAgeClicked() {
        val availableAges = editTraveller.consumerCategory.getAvailableAges()
        // The picker opens on the current age, or on the category default when none is set.
        val ageOptions = editTraveller.age ?: editTraveller.consumerCategory.getDefaultAge()
        view.showAgePicker(availableAges, ageOptions)
    }

    override fun onRetryLoyaltyCardValidationClicked() {
        reloadLoyaltyCardSubject.onNext(Unit)
    }

    /**
     * Only NEW mode starts with saving ticked.
     */
    private val PurchaseJourneyTravellersParameter.Edit.saveTravellerDefault: Boolean
        get() = when (mode) {
            ADD, EDIT -> false
            NEW -> true
        }

    /**
     * In ADD mode removal is offered only for travellers that already have a stored id.
     */
    private val PurchaseJourneyTravellersParameter.Edit.canRemoveTraveller: Boolean
        get() = when (mode) {
            ADD -> traveller.storedTravellerId != null
            NEW -> false
            EDIT -> true
        }

    /**
     * Parcels just the traveller parameter; createFromParcel reads it back in the same order it
     * was written.
     */
    class State(
        val parameter: PurchaseJourneyTravellerParameter
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            parameter.writeToParcel(this, flags)
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel) = source.run {
                State(
                    PurchaseJourneyTravellerParameter.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<State>(size)
        }
    }
}
