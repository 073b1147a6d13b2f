/*
 * Runs the purchase of a local traffic ticket for the travellers pre-selected in the purchase
 * parameter. On start it shows those travellers and locks the editable fields. It then runs one
 * chain: pick a departure, price every pre-selected traveller, create a booking, and hand the
 * payment info and contact details to the view on the main thread. The subscription is disposed by
 * onStopDisposer, so a stop cancels it and the next start or retry runs the whole chain again.
 * Email and phone overrides survive recreation through SavedState.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer

import io.reactivex.Completable

import javax.inject.Inject

import se.sj.android.account.AccountManager
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TermsData
import se.sj.android.api.TravelData
import se.sj.android.extensions.observeOnMain
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.book.AbsBookPresenterImpl
import se.sj.android.purchase.localtraffic.general.LocalTrafficTicketBaseModel
import se.sj.android.repositories.FetchedOrder
import se.sj.android.repositories.PersistableOrder
import se.sj.android.util.RxUtils

class LocalTrafficTicketPurchasePresenterImpl @Inject constructor(
        val parameter: PurchaseParameter,
        val accountManager: AccountManager,
        val travelData: TravelData,
        val termsData: TermsData,
        model: LocalTrafficTicketPurchaseModel,
) : AbsBookPresenterImpl<LocalTrafficTicketPurchaseView, LocalTrafficTicketPurchaseModel, LocalTrafficTicketPurchasePresenterImpl.SavedState>(model), LocalTrafficTicketPurchasePresenter {

    /**
     * These hold values the user entered. When null, the email and phone from the picked
     * departure's contact information are shown instead.
     */
    override var email: String? = null
    override var phone: String? = null

    override fun onStart() {
        super.onStart()
        val travellerList: ImmutableList<Traveller> = parameter.preSelectedTravellers ?: ImmutableList.of()
        view.setTravellers(travellerList)
        view.disableEditableFields()
        loadDeparture()
    }

    private fun loadDeparture() {
        // This is captured in doOnSuccess because the subscriber only receives the booking result
        // and still needs the contact information.
        var pickDepartureResult: LocalTrafficTicketBaseModel.PickDepartureResult? = null
        view.onPaymentInfoLoadStarted()
        model.pickDeparture(parameter)
                .doOnSuccess { pickDepartureResult = it }
                .flatMap { pickDeparture -> model.getTotalPriceForTravellers(getSelectedTravellerIndices(), pickDeparture) }
                .flatMap(model::createBooking)
                .observeOnMain()
                .subscribe({ info ->
                    view.setEmail(email ?: pickDepartureResult?.contactInformationParameter?.email?.value)
                    view.setPhone(phone ?: pickDepartureResult?.contactInformationParameter?.phoneNumber?.value)
                    // The `!!` holds here because createBooking only runs after a successful
                    // pickDeparture, and doOnSuccess has already stored its result by then.
                    view.onPaymentInfoLoaded(info, pickDepartureResult!!.contactInformationParameter)
                }, {
                    // On failure the form stays empty and the view offers retry, which reruns
                    // loadDeparture.
                    view.showRetry()
                    view.showError(it)
                })
                .disposeWith(onStopDisposer)
    }

    override fun showDataProtectionTerms() {
        termsData.dataProtectionTermsObservable.subscribe(view::showPdf)
    }

    override fun showPurchaseTerms() {
        termsData.purchaseTermsObservable.subscribe(view::showPdf)
    }

    override fun paymentSuccess(order: FetchedOrder, confirmationEmailFailed: Boolean) {
        // Download errors go to ErrorUtils.onRxError and do not delay the success screen opened on
        // the next line.
        RxUtils.fireAndForget(model.downloadPdf(order.order.id).toObservable(), ErrorUtils::onRxError)
        view.startPaymentSuccessActivity(order.order.id, confirmationEmailFailed)
    }

    override fun processPaidOrder(order: PersistableOrder): Completable {
        return model.persistOrder(order)
    }

    override fun restoreChildState(childState: SavedState?) {
        // A null childState clears both overrides, so the departure's contact values are shown
        // again.
        email = childState?.email
        phone = childState?.phone
    }

    override fun retry() {
        loadDeparture()
    }

    /**
     * The returned state is paired with restoreChildState and carries only the two contact
     * overrides.
     */
    override fun createChildState() = SavedState(email, phone)

    // Every pre-selected traveller is included in the price lookup.
    private fun getSelectedTravellerIndices(): ImmutableList<Int> {
        val travellerIdx = mutableListOf<Int>()
        // This yields indices from 0 to size minus one, for example [0, 1, 2] for three
        // travellers.
        parameter.preSelectedTravellers!!.forEachIndexed { i, _ -> travellerIdx.add(i) }
        return ImmutableList.copyOf(travellerIdx)
    }

    /**
     * Email and phone are written and read in the same order, so each value is restored to its own
     * field.
     */
    class SavedState(
            var email: String?,
            var phone: String?,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(email)
            dest.writeString(phone)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) = SavedState(
                    email = parcel.readString(),
                    phone = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }

}
