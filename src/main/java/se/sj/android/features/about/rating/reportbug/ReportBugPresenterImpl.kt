/*
 * Drives the bug-report screen: the user's choices live in mutable properties, onStart sets up the
 * switches from login and preference state, and continuing hands the choices to the view. Choosing
 * a screenshot opens a picker instead of reporting at once. State carries no data, so nothing is
 * saved.
 */
package se.sj.android.features.about.rating.reportbug

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.mvp.BaseStatePresenter
import javax.inject.Inject
import se.sj.android.msal.AuthManager
import se.sj.android.preferences.Preferences

/**
 * Default implementation of [ReportBugPresenter].
 */
class ReportBugPresenterImpl @Inject constructor(model: ReportBugModel
) : BaseStatePresenter<ReportBugView, ReportBugModel, ReportBugPresenterImpl.State>(model), ReportBugPresenter {

    @get:Override
    override var shareUserToken = false

    @get:Override
    override var shareTrafficLog = false

    @get:Override
    override var attachScreenShot = false

    @get:Override
    override var useProductionEmail = false

    @get:Override
    override var screenShotUri: Uri? = null

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var preferences: Preferences

    /**
     * Intro text taps for this presenter instance; never reset.
     */
    private var introTextClickCount: Int = 0

    /**
     * State of [ReportBugPresenter].
     */
    class State : Parcelable {

        override fun describeContents() = 0

        /**
         * The int is read and discarded by createFromParcel, which always returns a fresh State.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    source.readInt()
                    return State()
                }

                override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
            }
        }
    }

    override fun onCreateState() = null
    override fun onRestoreState(state: State?) {}

    override fun onStart() {
        super.onStart()

        // Sharing user info can be switched on only when logged in; network tracing alone also
        // reveals the log switch.
        view.enableShareInfoSwitch(authManager.isLoggedIn())

        view.setShareLogSwitch(preferences.isEngineeringModeEnabled())
        view.showShareInfoSwitch(preferences.isEngineeringModeEnabled())
        view.showShareLogSwitch(preferences.isEngineeringModeEnabled() || preferences.isNetworkTracingEnabled())
        view.showIncidentSwitch(preferences.isEngineeringModeEnabled())
    }

    override fun continueButtonClicked() {
        if (attachScreenShot) {
            view.openScreenShotPicker()
        } else {
            // Cleared so an earlier screenshot isn't sent with this report.
            screenShotUri = null
            reportBug()
        }
    }

    override fun dataProtectionLinkClicked() {
        view.openDataProtectionLink()
    }

    override fun introTextClicked() {
        introTextClickCount = introTextClickCount.inc()
        // With engineering mode and tracing both off, the twelfth tap turns tracing on and
        // restarts the app; if either is on, nothing happens, and later taps never match again.
        if(introTextClickCount == ENABLE_LOG_CLICK_COUNT && !preferences.isEngineeringModeEnabled()
            && !preferences.isNetworkTracingEnabled()) {
            preferences.setNetworkTracingEnabled(true)
           view.restartApplication()
       }
    }

    private fun reportBug() {
        view.reportBug(shareUserToken, shareTrafficLog, screenShotUri, useProductionEmail)
    }


    companion object {
        const val ENABLE_LOG_CLICK_COUNT = 12
    }
}
