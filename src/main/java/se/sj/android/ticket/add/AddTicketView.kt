/*
 * Callbacks the presenter uses for progress, errors, error analytics and completion.
 */
package se.sj.android.ticket.add

import com.melsanor.apputils.common.mvp.PresenterView

interface AddTicketView : PresenterView {

    fun showProgress()

    fun hideProgress()

    fun showError(error: Throwable)

    fun logAddTicketError(error: Throwable)

    fun onTicketAdded(bookingNumber: String)
}
