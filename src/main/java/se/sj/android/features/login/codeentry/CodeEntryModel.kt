package se.sj.android.features.login.codeentry

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.MultiFactorAuthInfo

/**
 * Model operations for the SMS code entry step of the login.
 */
interface CodeEntryModel : PresenterModel {

    /**
     * Requests a new SMS code for the given MFA token and emits the updated auth info, which
     * carries the token used for later calls.
     */
    fun requestNewSmsCode(mfaToken: String): Single<MultiFactorAuthInfo>
    /**
     * Completes the login with the SMS code plus the original credentials and emits the logged-in
     * customer.
     */
    fun signInUsingSmsCode(
        mfaToken: String,
        username: String,
        password: String,
        code: String
    ): Single<LoggedInCustomer>

}
