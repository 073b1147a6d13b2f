/*
 * Applies a user token parameter to the security API's sign-in without multi-factor call,
 * returning a single whose Result holds the logged-in token info or the failure.
 */
package se.sj.android.api

import io.reactivex.SingleSource
import retrofit2.adapter.rxjava2.Result
import se.sj.android.api.objects.LoggedInTokenInfo
import se.sj.android.api.parameters.UserTokenParameter

internal class SJApiServiceSignInWithoutMultiFactorClosure(private val parameter: UserTokenParameter) :
    Function1<SJApiService.SecurityApi, SingleSource<Result<LoggedInTokenInfo>>> {
    override fun invoke(api: SJApiService.SecurityApi): SingleSource<Result<LoggedInTokenInfo>> {
        return api.signInWithoutMultiFactor(parameter)
    }
}
