/*
 * Presenter for a traveller and discount entry screen: it holds the current
 * PurchaseDiscountTravellerParameter in a BehaviorSubject and, from onStart, merges it with the
 * model's streams to push traveller, station, company contract, category and banner updates to the
 * view, disposing them all on stop. Each user action replaces the parameter with a changed copy,
 * and that new emission re-runs the subscribed streams. Continuing goes either straight to
 * onContinueClicked or first through the queue wrapper, whose Pass and Disabled results are the
 * only ones that lead on to onContinueClicked. The parameter is written into State and read back
 * from it by onRestoreState.
 */
package se.sj.android.purchase2.discounts

import android.app.Activity
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onDetachDisposer
import com.melsanor.apputils.common.mvp.onStopDisposer
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.getValue
import com.melsanor.apputils.rxjava.util.setValue
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import se.sj.android.FileProviderAccess
import se.sj.android.account.LoggedInCustomer
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.Station
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.extensions.requireValue
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.purchase.qf.QueueFairResult
import se.sj.android.purchase.qf.QueueFairWrapper
import se.sj.android.purchase2.PurchaseJourneyModel
import se.sj.android.api.ErrorUtils

class PurchaseDiscountPresenterImpl @Inject constructor(
    model: PurchaseDiscountModel,
    parameter: PurchaseDiscountTravellerParameter,
    private val purchaseJourneyModel: PurchaseJourneyModel,
    private val fileProviderAccess: FileProviderAccess,
    private val analytics: SJAnalytics,
    private val queueFairWrapper: QueueFairWrapper,
) : BaseStatePresenter<PurchaseDiscountView, PurchaseDiscountModel, PurchaseDiscountPresenterImpl.State>(model),
    PurchaseDiscountPresenter {

    /**
     * Starting with the injected parameter means the subject always holds a value, so
     * combineLatest can emit on start and requireValue in onCreateState has something to return.
     */
    private val parameterSubject = BehaviorSubject.createDefault<PurchaseDiscountTravellerParameter>(parameter)
    /**
     * The delegate reads from and writes to the subject, so every assignment emits to the streams
     * subscribed in onStart.
     */
    override var parameter: PurchaseDiscountTravellerParameter by parameterSubject

    /**
     * Set while the stations are being loaded for continuing.
     */
    private var isContinuing: Boolean = false

    /**
     * A null state, as on a fresh start, keeps the constructor parameter. A restored state
     * replaces it.
     */
    override fun onRestoreState(state: State?) {
        if (state != null) {
            this.parameter = state.parameter
        }
    }

    override fun onStart() {
        super.onStart()

        // combineLatest emits nothing until all four sources have emitted at least once. After
        // that, any one of them changing rebuilds the traveller, and distinctUntilChanged skips a
        // result equal to the previous one.
        Observable.combineLatest(
            model.consumerAttributes,
            model.companyContracts,
            model.loggedInCustomer,
            parameterSubject,
        ) { consumerAttributes, companyContracts, loggedInCustomer, parameter ->
            val customer = loggedInCustomer.value
            // Without a chosen category id, the default discount consumer category's id is used to
            // look up the attributes.
            val category = consumerAttributes[parameter.discountConsumerCategoryId
                ?: consumerAttributes.defaultDiscountConsumerCategory.consumerCategory.id]
            val photoUri = customer?.let { LoggedInCustomer.getVersionedPhotoUriForLoading(it, fileProviderAccess) }
            // A key that matches no contract in the list gives a null contract, the same as having
            // no key.
            val companyContract = if (parameter.companyContractKey != null) {
                companyContracts.firstOrNull { it.key == parameter.companyContractKey }
            } else {
                null
            }
            PurchaseDiscountTraveller(
                consumerCategory = category,
                name = customer?.customer()?.name ?: Name.EMPTY,
                photoUri = photoUri,
                companyContract = companyContract,
            )
        }
            .distinctUntilChanged()
            .subscribe(view::onTravellerUpdated, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)

        // Only a changed from/to id pair triggers new lookups. switchMap drops the previous pair's
        // lookups, so late results for old ids cannot overwrite the view.
        parameterSubject
            .map { it.fromStationId to it.toStationId }
            .distinctUntilChanged()
            .switchMap { (fromId, toId) ->
                val from = fromId?.let { model.observeStation(it) } ?: Observable.just(Optional.Empty)
                val to = toId?.let { model.observeStation(it) } ?: Observable.just(Optional.Empty)
                Observable.combineLatest(from, to) { from, to -> from.value to to.value }
            }
            .subscribe(
                { (fromStation, toStation) -> view.onStationsUpdated(fromStation, toStation) },
                ErrorUtils::onRxError,
            )
            .disposeWith(onStopDisposer)

        model.companyContracts
            .subscribe(view::onCompanyContractsUpdated, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)

        model.consumerAttributes
            .map { it.consumerCategories }
            .subscribe(view::onConsumerCategoriesChanged, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)
        model.commuterCardPurchaseBanner
            .subscribe(view::onCommuterCardPurchaseBannerUpdated, ErrorUtils::onRxError)
            .disposeWith(onStopDisposer)
    }

    override fun onCreateState(): State =
        State(
            parameter = parameterSubject.requireValue(),
        )

    override fun onFromStationSelected(id: String) {
        parameter = parameter.copy(fromStationId = id)
    }

    override fun onToStationSelected(id: String) {
        parameter = parameter.copy(toStationId = id)
    }

    override fun swapStations() {
        parameter = parameter.swapStations()
    }

    /**
     * The change is also persisted on the journey's traveller when the parameter has one. The
     * persisted result is discarded, and errors only go to onRxError.
     */
    override fun onConsumerCategoryChanged(categoryId: String) {
        parameter = parameter.copy(discountConsumerCategoryId = categoryId)

        parameter.traveller?.also { traveller ->
            purchaseJourneyModel.persist(
                traveller.copy(discountConsumerCategoryId = categoryId),
            )
                .ignoreElement()
                .subscribe({}, ErrorUtils::onRxError)
        }
    }

    override fun onCompanyContractChanged(companyContractKey: String?) {
        parameter = parameter.copy(companyContractKey = companyContractKey)
    }

    /**
     * Results are observed on the main thread because each branch may touch the view. The
     * subscription ends on detach, not on stop.
     */
    override fun onEnqueueAndContinue(parent: Activity) {
        analytics.logQueueFair("start")
        queueFairWrapper.enqueue(parent)
            .ensureObserveOnMain()
            .subscribe(
                { result ->
                    when (result) {
                        is QueueFairResult.Abandon -> analytics.logQueueFair("abandon", result.cause)
                        is QueueFairResult.Pass -> {
                            analytics.logQueueFair("pass", result.passType)
                            onContinueClicked()
                        }
                        // A disabled queue behaves like a pass and continues straight away.
                        QueueFairResult.Disabled -> {
                            analytics.logQueueFair("disabled")
                            onContinueClicked()
                        }
                        is QueueFairResult.Join -> analytics.logQueueFair("join")
                        QueueFairResult.NoInternet -> {
                            analytics.logQueueFair("no internet")
                            view.showError(PurchaseDiscountView.Error.ENQUEUE_FIND_JOURNEY_NO_INTERNET)
                        }
                        QueueFairResult.NoSettings -> analytics.logQueueFair("no settings")
                        QueueFairResult.Show -> analytics.logQueueFair("show")
                        is QueueFairResult.ShowStatus -> view.showToast(result.message)
                        is QueueFairResult.Error -> {
                            analytics.logQueueFairError(result.message)
                            view.showError(PurchaseDiscountView.Error.ENQUEUE_FIND_JOURNEY_ERROR)
                        }
                    }
                },
                ErrorUtils::onRxError,
            )
            .disposeWith(onDetachDisposer)
    }

    /**
     * Loads the selected [Station] objects and continues to the discount selection.
     */
    override fun onContinueClicked() {
        // A local snapshot ensures the null check, the zip lambda and the later subscribe callback
        // all use the same parameter, even if the user edits it while loading.
        val parameter = parameter
        val fromStationId = parameter.fromStationId
        val toStationId = parameter.toStationId
        // Both ids are required, so nothing is loaded when either one is missing.
        if (fromStationId == null || toStationId == null) {
            view.onContinueFailed(PurchaseDiscountView.ContinueFailedReason.NO_STATIONS)
            return
        }

        // Set here and cleared in doFinally, so it is reset after success, error or disposal
        // alike.
        isContinuing = true
        // firstOrError takes only the current value of each stream, and it errors if a stream
        // completes without emitting.
        val fromStation = model.observeStation(fromStationId).firstOrError()
        val toStation = model.observeStation(toStationId).firstOrError()
        val consumerCategories = model.consumerAttributes.firstOrError()
        // zip waits for all three results. An empty station Optional makes the !! throw, and that
        // error goes to onRxError instead of onContinue.
        Single.zip(
            fromStation,
            toStation,
            consumerCategories,
            { from, to, attributes ->
                Triple(
                    from.value!!,
                    to.value!!,
                    attributes[parameter.discountConsumerCategoryId
                        ?: attributes.defaultDiscountConsumerCategory.consumerCategory.id],
                )
            },
        )
            .doFinally { isContinuing = false }
            .subscribe(
                { (from, to, category) ->
                    view.onContinue(
                        SelectDiscountParameter(
                            fromStation = SimpleKeyValue.copyOf(from.asBasicObject()),
                            toStation = SimpleKeyValue.copyOf(to.asBasicObject()),
                            consumerCategory = SimpleKeyValue.copyOf(category.consumerCategory),
                            companyContractKey = parameter.companyContractKey,
                            startDate = parameter.startDate?.let { LocalDate.of(it.year, it.monthValue, it.dayOfMonth) },
                        ),
                    )
                },
                ErrorUtils::onRxError,
            )
            .disposeWith(onStopDisposer)
    }

    @Parcelize
    class State(
        val parameter: PurchaseDiscountTravellerParameter,
    ) : Parcelable
}
