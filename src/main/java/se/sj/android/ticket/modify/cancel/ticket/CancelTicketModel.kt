/*
 * Extends the shared modification model with a call that submits cancellation changes and emits a
 * String result.
 */
package se.sj.android.ticket.modify.cancel.ticket

import io.reactivex.Observable

import se.sj.android.ticket.modify.ModifyTicketModel
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter

interface CancelTicketModel : ModifyTicketModel {

    fun makeChanges(
        parameter: BaseModifyOrderParameter,
        disrupted: Boolean
    ): Observable<String>
}
