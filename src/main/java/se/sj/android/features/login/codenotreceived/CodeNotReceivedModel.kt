/*
 * Contract that requests a new SMS code for an MFA token and emits the resulting authentication
 * info.
 */
package se.sj.android.features.login.codenotreceived

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import se.sj.android.api.objects.MultiFactorAuthInfo

interface CodeNotReceivedModel : PresenterModel {
    fun requestNewSmsCode(mfaToken: String): Single<MultiFactorAuthInfo>
}
