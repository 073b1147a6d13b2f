package se.sj.android.features.about.settings

import com.melsanor.apputils.common.mvp.PresenterView

/**
 * Interactions that [SettingsPresenter] can request from the UI.
 */
interface SettingView : PresenterView {

    /**
     * viewName is logged to analytics as the displayed view.
     */
    fun openTab(tab: Tab, viewName: String)

    /**
     * Called when the hidden engineering-mode trigger fires.
     */
    fun onEngineeringModeEnabled()

}
