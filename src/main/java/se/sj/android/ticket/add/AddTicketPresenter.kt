/*
 * Presenter that receives the fragment's validated order id and security code.
 */
package se.sj.android.ticket.add

import com.melsanor.apputils.common.mvp.Presenter

interface AddTicketPresenter : Presenter<AddTicketView> {

    fun addTicket(orderId: String, security: String)
}
