/*
 * Model contract used by the edit-phone presenter, with one call that changes or adds the phone
 * number for an MFA token.
 */
package se.sj.android.features.login.editphone

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import se.sj.android.api.objects.MultiFactorAuthInfo

interface EditPhoneModel : PresenterModel {

	fun updatePhoneNumber(mfaToken: String, mobilePhone: String): Single<MultiFactorAuthInfo>
}
