/*
 * Picks the first screen of the travellers step and shows it only once, even across restarts and
 * recreation. On start, an Edit parameter is shown directly. An Add parameter opens editing of a
 * new traveller from the model, unless the non-Mvk flavour finds saved travellers to pick from, in
 * which case the add view is shown. hasShownView is set once a screen is chosen and is saved
 * through State. Subscriptions are disposed on stop.
 */
package se.sj.android.purchase2.travellers

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer
import se.sj.android.api.ErrorUtils
import se.sj.android.util.Flavor
import javax.inject.Inject

class PurchaseJourneyTravellersPresenterImpl @Inject constructor(
    model: PurchaseJourneyTravellersModel,
    private val parameter: PurchaseJourneyTravellersParameter,
) :
    BaseStatePresenter<PurchaseJourneyTravellersView, PurchaseJourneyTravellersModel,
        PurchaseJourneyTravellersPresenterImpl.State>(model),
    PurchaseJourneyTravellersPresenter {

    /**
     * Restored from State, so a recreated presenter does not choose a screen again.
     */
    private var hasShownView = false

    /**
     * A null state means first creation, so nothing has been shown yet.
     */
    override fun onRestoreState(state: State?) {
        hasShownView = state?.hasShownView ?: false
    }

    override fun onStart() {
        super.onStart()
        // If the stream is disposed on stop before it emits, the flag stays false and the next
        // start tries again.
        if (hasShownView) return

        when (val param = parameter) {
            is PurchaseJourneyTravellersParameter.Add -> {
                // In the other branch, a non-empty saved list is filtered out. The Maybe then
                // completes and calls showAddView instead of showEditView.
                if (Flavor.isMvk) {
                    model.newTraveller
                        .map { PurchaseJourneyTravellersParameter.Edit(it, PurchaseJourneyTravellersParameter.Edit.Mode.NEW) }
                        .doOnEvent { _, _ -> hasShownView = true }
                        .subscribe(view::showEditView,
                            ErrorUtils::onRxError).disposeWith(onStopDisposer)
                } else {
                    // Go straight to a new traveller when there are no saved travellers to pick from
                    model.observeSavedTravellers(param.excludedTravellers)
                        .firstOrError()
                        .filter { it.isEmpty() }
                        .flatMapSingleElement { model.newTraveller }
                        .map { PurchaseJourneyTravellersParameter.Edit(it, PurchaseJourneyTravellersParameter.Edit.Mode.NEW) }
                        .doOnEvent { _, _ -> hasShownView = true }
                        .subscribe(view::showEditView,
                            ErrorUtils::onRxError,
                            view::showAddView).disposeWith(onStopDisposer)
                }
            }
            is PurchaseJourneyTravellersParameter.Edit -> {
                // An Edit parameter needs no model lookup, so the flag is set synchronously.
                hasShownView = true
                view.showEditView(param)
            }
        }
    }

    override fun onCreateState() = State(hasShownView)

    /**
     * Only the flag is persisted, because the parameter is injected again on recreation.
     */
    data class State(
        val hasShownView: Boolean,
    ) : Parcelable {
        override fun describeContents() = 0
        // Writes 1 or 0, and createFromParcel reads any non-zero value as true.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (hasShownView) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel) = State(
                    hasShownView = parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<State>(size)
            }
        }
    }
}
