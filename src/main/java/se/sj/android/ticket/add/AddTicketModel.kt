/*
 * Network and storage work behind adding a ticket, exposed as one Completable.
 */
package se.sj.android.ticket.add

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Completable

interface AddTicketModel : PresenterModel {

    fun addTicket(orderId: String, security: String): Completable
}
