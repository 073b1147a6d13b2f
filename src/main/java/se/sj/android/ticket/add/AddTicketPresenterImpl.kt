/*
 * Runs the model's add-ticket call while a progress dialog is shown, then reports success or
 * failure to the view.
 */
package se.sj.android.ticket.add

import com.melsanor.apputils.common.dagger.FragmentScope
import com.melsanor.apputils.common.mvp.BasePresenter
import com.melsanor.apputils.common.mvp.disposeWith
import com.melsanor.apputils.common.mvp.onStopDisposer

import javax.inject.Inject

import se.sj.android.api.ErrorUtils

@FragmentScope
class AddTicketPresenterImpl @Inject constructor(
        model: AddTicketModel
) : BasePresenter<AddTicketView, AddTicketModel>(model), AddTicketPresenter {

    override fun addTicket(orderId: String, security: String) {
        view.showProgress()
        // doFinally hides the progress on success, error or disposal. Errors are logged through
        // the view and ErrorUtils before showError runs, and the subscription is disposed through
        // onStopDisposer.
        model.addTicket(orderId, security)
                .doFinally { view.hideProgress() }
                .doOnError {
                    view.logAddTicketError(it)
                    ErrorUtils.onRxError(it)
                }
                .subscribe(
                        { view.onTicketAdded(orderId) },
                        view::showError)
                .disposeWith(onStopDisposer)

    }
}
