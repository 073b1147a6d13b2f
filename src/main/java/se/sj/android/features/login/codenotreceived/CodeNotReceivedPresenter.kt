/*
 * Presenter for CodeNotReceivedView that adds the send-new-code action.
 */
package se.sj.android.features.login.codenotreceived

import com.melsanor.apputils.common.mvp.Presenter

interface CodeNotReceivedPresenter : Presenter<CodeNotReceivedView> {
    fun newCodeButtonClicked()
}
