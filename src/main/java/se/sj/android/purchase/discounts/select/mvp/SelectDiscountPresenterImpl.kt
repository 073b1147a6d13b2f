/*
 * Shows the discounts available from a start date the user can change, and keeps that date across
 * saved state. A BehaviorSubject holding the date is the shared state: onRestoreState and
 * setDiscountStartDate push into it, and onStart subscribes to it to show the date and load
 * discounts. Each new date shows loading, then fetches discounts from the model, and the list goes
 * to the view with a suggested discount id. All subscriptions end on stop, and onCreateState saves
 * the current date.
 */
package se.sj.android.purchase.discounts.select.mvp

import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.ensureObserveOnMain
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountItem
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.util.DateUtils
import se.sj.android.util.SjParceler

/**
 * This presenter is responsible for the list of reduction cards
 * and storing the date the user is currently viewing.
 *
 * It is also responsible for the screens toolbar date, and the
 * [setDiscountStartDate] which delegates the users changes of
 * date to the UI.
 */
internal class SelectDiscountPresenterImpl @Inject constructor(
    model: SelectDiscountModel,
    private val parameter: SelectDiscountParameter
) : BaseStatePresenter<SelectDiscountView, SelectDiscountModel, SelectDiscountPresenterImpl.SavedState>(model), SelectDiscountPresenter {

    /**
     * Seeded with the parameter's date, or today in the zone from DateUtils, so it always holds a
     * value for onCreateState.
     */
    private val discountStartDate = BehaviorSubject.createDefault(parameter.startDate
            ?: LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id)))


    override fun onRestoreState(state: SavedState?) {
        // A null state leaves the seeded date in place.
        state?.discountStartDate?.let { discountStartDate.onNext(it) }
    }

    override fun onStart() {
        super.onStart()

        discountStartDate
                .subscribe(view::setDisplayedDate, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)

        model.observeLatestDate()
                .subscribe(view::setLatestDate, ErrorUtils::onRxError)
                .disposeWith(onStopDisposer)

        // Pushing the same date again does not reload, and switchMap drops the previous date's
        // request so a late response cannot replace the newer list. After an error, no reload
        // happens until the next onStart.
        discountStartDate
                .distinctUntilChanged()
                .ensureObserveOnMain()
                .doOnNext { view.onStartLoading() }
                .switchMap(model::observeDiscounts)
                .doOnError(ErrorUtils::onRxError)
                .subscribe(
                        {
                            val discounts = it
                            val preselectedDiscountId = findSuggestedDiscountId(discounts)
                            view.onDiscountsItemsUpdated(discounts, preselectedDiscountId)
                        },
                        view::onDiscountsFailedToLoad
                )
                .disposeWith(onStopDisposer)
    }

    /**
     * Only BookableDiscount items are checked. If the preselected id matches an alternate variant,
     * the primary variant's id is returned instead. Returns null when there is no preselected id
     * or no match.
     */
    private fun findSuggestedDiscountId(discounts: Iterable<PurchaseDiscountItem>): String? {
        return parameter.preselectedDiscountId
                ?.let { selectedId ->
                    discounts
                            .asSequence()
                            .filterIsInstance<BookableDiscount>()
                            .find { it.primaryVariant.id == selectedId || it.alternateVariant?.id == selectedId }
                            ?.primaryVariant?.id
                }
    }

    override fun onCreateState(): SavedState = SavedState(discountStartDate = discountStartDate.value!!)


    override fun setDiscountStartDate(startDate: LocalDate) {
        discountStartDate.onNext(startDate)
    }

    @Parcelize
    @TypeParceler<LocalDate, SjParceler>
    data class SavedState(val discountStartDate: LocalDate) : Parcelable

}
