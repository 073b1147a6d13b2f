/*
 * Declares what the report-bug presenter asks of the screen: sending the report with the chosen
 * options, opening the screenshot picker or data protection link, setting up the switches, and
 * restarting the app.
 */
package se.sj.android.features.about.rating.reportbug

import android.net.Uri
import com.melsanor.apputils.common.mvp.PresenterView

/**
 * Interactions that [ReportBugPresenter] can request from the UI.
 */
interface ReportBugView : PresenterView {

    fun reportBug(shareUserToken: Boolean, shareTrafficLog: Boolean, screenShotUri: Uri?, useProductionEmail: Boolean)

    fun openScreenShotPicker()

    fun enableShareInfoSwitch(enabled: Boolean)

    fun openDataProtectionLink()

    fun restartApplication()

    fun setShareLogSwitch(show: Boolean)

    fun showShareInfoSwitch(show: Boolean)

    fun showShareLogSwitch(show: Boolean)

    fun showIncidentSwitch(show: Boolean)

}
