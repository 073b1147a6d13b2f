/*
 * Given the servlets API, sends the confirmation emails the parameter describes; the Void body
 * means only the Result's success or error matters.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.parameters.ConfirmationEmailsParameter

internal class SJApiServiceSendConfirmationEmailsClosure(private val parameter: ConfirmationEmailsParameter) :
    Function1<SJApiService.ServletsApi, SingleSource<Result<Void>>> {
    override fun invoke(api: SJApiService.ServletsApi): SingleSource<Result<Void>> {
        return api.sendConfirmationEmails(parameter)
    }
}
