/*
 * Stores a password-reset parameter and sends it to the customers API as a query map.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.PasswordResetParameter

internal class SJApiServiceCreatePasswordResetClosure(
        private val parameter: PasswordResetParameter
) : Function1<SJApiService.CustomersApi, SingleSource<out Result<Void>>> {

    /**
     * asQueryMap runs on every invoke, not at construction.
     */
    override fun invoke(service: SJApiService.CustomersApi): SingleSource<out Result<Void>> = service.createPasswordReset(parameter.asQueryMap())
}
