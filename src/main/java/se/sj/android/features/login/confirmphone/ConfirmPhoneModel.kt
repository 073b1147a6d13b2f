package se.sj.android.features.login.confirmphone

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import se.sj.android.api.objects.MultiFactorAuthInfo

/**
 * Confirms the phone number by exchanging the multi-factor token for updated authentication info,
 * emitted once as a Single.
 */
interface ConfirmPhoneModel : PresenterModel {
    fun confirmPhoneNumber(mfaToken: String): Single<MultiFactorAuthInfo>
}
