/*
 * Callbacks for the confirm-phone screen: button clicks and the two outcomes that come back from
 * the edit-phone step.
 */
package se.sj.android.features.login.confirmphone

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.api.objects.MultiFactorAuthInfo

interface ConfirmPhonePresenter : Presenter<ConfirmPhoneView> {
    fun onConfirmPhoneButtonClicked()
    fun onEditPhoneButtonClicked()
    fun onPhoneNumberWasEdited(updatedMultiFactorAuthInfo: MultiFactorAuthInfo)
    fun onCloseRequestedFromEditPhone()
}
