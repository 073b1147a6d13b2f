/*
 * Presenter contract for the code-entry screen, covering code submission, the no-code-received
 * flow, and requesting, receiving or cancelling a replacement code.
 */
package se.sj.android.features.login.codeentry

import com.melsanor.apputils.common.mvp.Presenter

import se.sj.android.api.objects.MultiFactorAuthInfo

interface CodeEntryPresenter : Presenter<CodeEntryView> {

    fun onNoCodeReceivedButtonClicked()
    fun onCloseRequestedFromCodeNotReceived()
    fun onSendNewCodeButtonClicked()
    fun onNewCodeRequested(updatedMultiFactorAuthInfo: MultiFactorAuthInfo)
    fun onNewCodeRequestCancelled()
    fun login(code: String)
}
