/*
 * Defines the settings screen's link-click handlers that the presenter answers for a SettingView.
 */
package se.sj.android.features.about.settings

import com.melsanor.apputils.common.mvp.Presenter

interface SettingsPresenter : Presenter<SettingView> {
    fun onDataProtectionPolicyClicked()
    fun onDataProtectionPolicyRequestClicked()
    fun onTravelConditionsClicked()
}
