/*
 * Presenter contract: the fragment writes switch states and the picked screenshot into these
 * properties and forwards clicks to the three handlers.
 */
package se.sj.android.features.about.rating.reportbug

import android.net.Uri

import com.melsanor.apputils.common.mvp.Presenter

interface ReportBugPresenter : Presenter<ReportBugView> {
    var attachScreenShot: Boolean
    var shareUserToken: Boolean
    var shareTrafficLog: Boolean
    var useProductionEmail: Boolean
    var screenShotUri: Uri?
    fun continueButtonClicked()
    fun dataProtectionLinkClicked()
    fun introTextClicked()
}
