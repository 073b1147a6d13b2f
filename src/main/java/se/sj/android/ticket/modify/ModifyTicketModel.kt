// The shared model of the modify-ticket screens (cancel, rebook, change departure), with the members their models implement and their presenters call.
package se.sj.android.ticket.modify

import com.melsanor.apputils.common.mvp.PresenterModel

import io.reactivex.Observable
import io.reactivex.Single

import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.SJAPICartToken
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter

interface ModifyTicketModel : PresenterModel {
    fun getModifyData(cartToken: String, serviceGroupId: String, disrupted: Boolean): Single<BaseModifyOrderParameter>
    fun fetchConsumerAttributes(): Observable<ConsumerAttributes>
    fun unlockCartToken(cartToken: String, rollBack: Boolean = false): Single<SJAPICartToken>
}
