/*
 * Drives a discount options screen, where the user picks a discount variant, a start date and,
 * where allowed, a company contract, sees the loaded discount, then goes on to payment. The id,
 * date and contract selections live in BehaviorSubjects seeded from the parameter. Stations,
 * consumer category and variant id live in MutableStateFlows, which a renewal lookup can
 * overwrite. Each onStart combines the subjects with a reload trigger to fetch the discount, and
 * pushes dates, contracts and results to the view through subscriptions disposed on stop.
 * SavedState carries the selections across recreation, and a payment begun while logged out is
 * held until login.
 */
package se.sj.android.purchase.discounts.options

import android.os.Parcelable
import com.melsanor.apputils.common.collect.toImmutableSet
import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.common.util.Optional.Companion.toOptional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.wrapInResult
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountOption
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase.discounts.payment.PayDiscountParameter
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.util.DateUtils
import se.sj.android.util.Failure
import se.sj.android.util.Success
import javax.inject.Inject

@FragmentScope
class DiscountOptionsPresenterImpl @Inject constructor(
    model: DiscountOptionsModel,
    private val parameter: DiscountOptionsParameter,
    private val discountsRepository: DiscountsRepository,
) : BaseStatePresenter<DiscountOptionsView, DiscountOptionsModel, DiscountOptionsPresenterImpl.SavedState>(model),
    DiscountOptionsPresenter {

    /**
     * Seeded with Unit so the combined load can emit at once, without waiting for a retry.
     */
    private val reloadSubject: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    /**
     * Without a variant id in the parameter this subject starts empty, so the discount load does
     * not emit until an id is set, restored or found by the renewal lookup.
     */
    private val selectedDiscountIdSubject: BehaviorSubject<String> = parameter.selectedDiscountVariantId?.let { BehaviorSubject.createDefault(it) }
        ?: BehaviorSubject.create()
    private val selectedStartDateSubject: BehaviorSubject<LocalDate> = BehaviorSubject.createDefault(parameter.startDate)
    /**
     * Wrapped in Optional because a subject cannot hold null, and an absent key is a valid
     * selection.
     */
    private val selectedCompanyContractSubject: BehaviorSubject<Optional<String>> =
        BehaviorSubject.createDefault(parameter.companyContractKey?.let { Optional.Present(it) } ?: Optional.Empty)

    /**
     * Held as flows so setParametersFromTicketNumberToRenew can replace the values taken from the
     * parameter.
     */
    private val fromStationFlow = MutableStateFlow(parameter.fromStation)
    private val toStationFlow = MutableStateFlow(parameter.toStation)
    private val consumerCategoryFlow = MutableStateFlow(parameter.consumerCategory)
    private val selectedDiscountVariantIdFlow = MutableStateFlow(parameter.selectedDiscountVariantId)
    /**
     * Returned by the getters below when the parameter or the renewal lookup gave no value.
     */
    private val emptySimpleKeyValue = SimpleKeyValue("", "")
    override val fromStation: SimpleKeyValue get() = fromStationFlow.value ?: emptySimpleKeyValue
    override val toStation: SimpleKeyValue get() = toStationFlow.value ?: emptySimpleKeyValue
    override val consumerCategory: SimpleKeyValue get() = consumerCategoryFlow.value ?: emptySimpleKeyValue
    override val selectedDiscountVariantId: String get() = selectedDiscountVariantIdFlow.value ?: ""

    override var selectedDiscountId: String
        get() = selectedDiscountIdSubject.value!!
        set(value) {
            // Drops the cached discount only when it contains the new id as a variant and the id
            // differs from the current one. With "A" selected, setting variant "B" of the loaded
            // discount clears it, while setting an id it does not contain keeps it.
            with(currentDiscount) {
                // Drop the loaded discount when the selected discount id changes
                if (this != null && hasVariant(value) && (this@DiscountOptionsPresenterImpl.selectedDiscountId != value)) {
                    currentDiscount = null
                }
            }
            selectedDiscountIdSubject.onNext(value)
        }
    /**
     * Reads and writes go through the subject by property delegation, so each assignment emits a
     * new date to subscribers.
     */
    override var selectedStartDate: LocalDate by selectedStartDateSubject

    override var selectedCompanyContractKey: String?
        get() = selectedCompanyContractSubject.value!!.value
        set(value) {
            // Throws IllegalStateException when the parameter forbids changing the contract.
            check(parameter.canChangeCompanyContract) { "The selected company contract cannot be changed" }
            selectedCompanyContractSubject.onNext(value.toOptional())
        }

    /**
     * Today in the zone from DateUtils.getSJZoneId, recomputed on every read.
     */
    override val earliestStartDate: LocalDate get() = LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id))
    /**
     * Starts at today plus 14 days and is overwritten by observeLatestDiscountStartDate once
     * onStart subscribes.
     */
    override var latestStartDate: LocalDate = LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id)).plusDays(14)

    /**
     * The last loaded discount. It feeds expiry dates, the old/new pair sent to the view, and the
     * payment parameter.
     */
    private var currentDiscount: BookableDiscount? = null
    private var pendingPayment: PayDiscountParameter? = null

    /**
     * An empty id is skipped so the setter never receives "", which onCreateState writes when
     * nothing was selected. The contract is pushed straight into the subject, bypassing the check
     * in its setter.
     */
    override fun onRestoreState(state: SavedState?) {
        state?.also {
            if (it.selectedDiscountId.isNotEmpty()) {
                selectedDiscountId = it.selectedDiscountId
            }
            selectedStartDate = it.selectedStartDate
            selectedCompanyContractSubject.onNext(it.selectedCompanyContractKey.toOptional())
        }
    }

    override fun onStart(): Unit = with(model) {
        super.onStart()
        // Runs on every start, so a renewal overwrites the selection and stations each time the
        // screen starts.
        if (parameter.ticketNumberToRenew != null) {
            setParametersFromTicketNumberToRenew()
        }
        // Re-shows the cached discount at once, passed as both old and new, before a new load
        // finishes.
        currentDiscount?.let { view.onDiscountUpdated(it, it) }

        // Expiry is recomputed from the discount's validity period on each new date, and is null
        // while no discount is loaded.
        selectedStartDateSubject
            .distinctUntilChanged()
            .observeOn(EnsureMainThreadScheduler)
            .subscribe({ startDate ->
                val expiryDate = currentDiscount?.let { discount ->
                    BookableDiscount.calculateExpiryDate(startDate, discount.validityPeriod)
                }
                view.onDatesChanged(startDate, expiryDate)
            }, DiscountOptionsPresenterImplOnStartClosure3)
            .disposeWith(onStopDisposer)

        // The contract list is observed only when the contract can be changed.
        if (parameter.canChangeCompanyContract) {
            Observable.combineLatest(
                getCompanyContracts(),
                selectedCompanyContractSubject.distinctUntilChanged(),
                DiscountOptionsPresenterImplOnStartClosure4
            )
                .subscribe({ (contracts, contract) ->
                    view.onCompanyContractsUpdated(contracts, contract)
                }, DiscountOptionsPresenterImplOnStartClosure6)
                .disposeWith(onStopDisposer)
        }

        // Any change of id, date or contract, or a retry, builds a new load; switchMap drops the
        // result of an earlier load still in flight. Stations and category are read when a
        // combination emits, so changing those flows alone does not reload.
        Observable.combineLatest(
            selectedDiscountIdSubject.distinctUntilChanged(),
            selectedStartDateSubject.distinctUntilChanged(),
            selectedCompanyContractSubject.distinctUntilChanged(),
            reloadSubject,
        ) { id, date, contract, _ -> observeDiscount(contract.value, date, id, fromStation, toStation, consumerCategory).wrapInResult() }
            .ensureObserveOnMain()
            .doOnNext { view.onPriceLoadStarted() }
            .switchMap(DiscountOptionsPresenterImplOnStartClosure9)
            .subscribe({ result ->
                when (result) {
                    is Success -> {
                        val discountOption = result.value
                        // An empty Optional means the load succeeded but no discount exists for
                        // this selection.
                        if (discountOption is Optional.Present) {
                            val discount = discountOption.value
                            // The previous discount is passed as old only when its primary variant
                            // id matches, so the view can tell an update from a different
                            // discount.
                            val oldDiscount = if (currentDiscount?.primaryVariant?.id == discount.primaryVariant.id) {
                                currentDiscount
                            } else {
                                null
                            }

                            currentDiscount = discount
                            // With canChangeDiscount set and a loaded discount that contains
                            // selectedDiscountVariantId, an SJ discount gets "SJ – Renew commuter
                            // ticket". In every other case the discount supplies its own
                            // dimension.
                            model.setAnalyticsDimension(if (parameter.canChangeDiscount && discount.hasVariant(selectedDiscountVariantId)) {
                                when (discount.discountProducer) {
                                    DiscountProducer.SJ -> "SJ – Renew commuter ticket"
                                    DiscountProducer.MOVINGO -> "Movingo – Renew commuter ticket"
                                }
                            } else {
                                discount.getAnalyticsDimension()
                            })
                            view.onDiscountUpdated(oldDiscount, discount)
                        } else {
                            // No discount available
                            view.onDiscountNotAvailable(
                                SelectDiscountParameter(
                                    fromStation,
                                    toStation,
                                    consumerCategory,
                                    selectedCompanyContractKey,
                                    selectedStartDate,
                                ),
                                currentDiscount
                            )
                        }
                    }

                    is Failure -> view.onDiscountInfoFailedToLoad(result.error)
                }
            }, DiscountOptionsPresenterImplOnStartClosure11)
            .disposeWith(onStopDisposer)

        observeLatestDiscountStartDate(fromStation, toStation, consumerCategory)
            .distinctUntilChanged()
            .subscribe({
                // Later bounds the start date the user may pick.
                latestStartDate = it
            }, DiscountOptionsPresenterImplOnStartClosure13)
            .disposeWith(onStopDisposer)

        getLoggedInState()
            .filter(DiscountOptionsPresenterImplOnStartClosure14)
            .subscribe({
                // Resumes a payment held by continueToPayment once the logged-in state passes the
                // filter.
                pendingPayment?.let {
                    // Cleared before the call, and continueToPayment sets it again if the user is
                    // still not logged in.
                    pendingPayment = null
                    continueToPayment(it)
                }
            }, DiscountOptionsPresenterImplOnStartClosure16)
            .disposeWith(onStopDisposer)
    }

    /**
     * first(emptyList()) takes one emission of the multirides, or an empty list if the source
     * completes first. When no ticket number matches, nothing changes.
     */
    private fun setParametersFromTicketNumberToRenew() {
        discountsRepository.multirides
            .first(emptyList())
            .map {
                it.firstOrNull { multiride ->
                    multiride.ticketNumber == parameter.ticketNumberToRenew
                }.toOptional()
            }
            .subscribe({ optionalMultiride ->
                optionalMultiride.value?.let { multiride ->
                    selectedDiscountIdSubject.onNext(multiride.service.id)
                    // The return value of updateAndGet is ignored; it only replaces the flow
                    // value.
                    fromStationFlow.updateAndGet { multiride.fromStation }
                    toStationFlow.updateAndGet { multiride.toStation }
                    consumerCategoryFlow.updateAndGet { multiride.consumerCategory }
                    selectedDiscountVariantIdFlow.updateAndGet { multiride.service.id }
                }
            }, DiscountOptionsPresenterImplSetParametersFromTicketNumberToRenewClosure3)
            .disposeWith(onStopDisposer)
    }

    /**
     * The id is read from the subject rather than the getter, so an empty subject saves "" instead
     * of throwing.
     */
    override fun onCreateState(): SavedState = SavedState(
        selectedDiscountId = selectedDiscountIdSubject.value ?: "",
        selectedStartDate = selectedStartDate,
        selectedCompanyContractKey = selectedCompanyContractKey
    )

    /**
     * Restores an earlier discount and its start date. Setting the date also emits to the subjects
     * and triggers a new load.
     */
    override fun revertTo(discount: BookableDiscount) {
        currentDiscount = discount
        selectedStartDate = discount.startDate
        view.onDiscountUpdated(discount, discount)
    }

    override fun retry() {
        // Re-emits the reload trigger so the combined load runs again with the current selections.
        reloadSubject.onNext(Unit)
    }

    override fun continueToPayment(
        selectVariantId: String,
        selectedOptions: Iterable<DiscountOption>
    ) {
        // Throws when called before onStart or after onStop.
        check(isStarted)

        // Does nothing when no discount is loaded. The discount's own start date is used, not
        // selectedStartDate.
        currentDiscount?.also { discount ->
            continueToPayment(
                PayDiscountParameter(
                    fromStation,
                    toStation,
                    consumerCategory,
                    discount.discountGroup,
                    selectedCompanyContractKey,
                    discount.startDate,
                    selectVariantId,
                    selectedOptions.map { option -> PayDiscountParameter.Option(option) }.toImmutableSet(),
                    parameter.theme,
                    parameter.isRenewing,
                    parameter.ticketNumberToRenew,
                )
            )
        }
    }

    /**
     * The parameter name shadows the presenter's parameter field. In this function it means the
     * PayDiscountParameter.
     */
    private fun continueToPayment(parameter: PayDiscountParameter) {
        if (!model.isUserLoggedIn()) {
            pendingPayment = parameter
            view.onUserLoginRequired()
        } else {
            pendingPayment = null
            // The consumer category of the payment is stored for the logged-in customer before the
            // view moves on.
            model.setLoggedInCustomerConsumerCategory(parameter.consumerCategory.id)
            view.onContinueToPayment(parameter)
        }
    }

    /**
     * Parcelable so the selections survive process death and are handed back through
     * onRestoreState.
     */
    @Parcelize
    data class SavedState(
        val selectedDiscountId: String,
        val selectedStartDate: LocalDate,
        val selectedCompanyContractKey: String?
    ) : Parcelable
}
