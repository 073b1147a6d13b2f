/*
 * Answers the settings screen's link clicks: each handler logs a legacy analytics event under
 * "customer service", then asks the attached view to open a Tab holding the matching URL string
 * resource together with a label string. It keeps no state, so saving and restoring do nothing.
 */
package se.sj.android.features.about.settings

import com.melsanor.apputils.common.mvp.BaseStatePresenter
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.features.about.R
import se.sj.android.preferences.Preferences

internal class SettingsPresenterImpl @Inject constructor(
    model: SettingsModel,
    private val analytics: SJAnalytics,
    private val preferences: Preferences,
) : BaseStatePresenter<SettingView, SettingsModel, State>(model), SettingsPresenter {
    /**
     * Returning null means there is nothing to save, and onRestoreState has nothing to read back.
     */
    override fun onCreateState(): State? {
        return null
    }

    override fun onRestoreState(state: State?) {
    }

    override fun onDataProtectionPolicyClicked() {
        analytics.logLegacyEvent("customer service", "GDPR info")
        view.openTab(
            Tab(R.string.about_settings_dataProtectionPolicy_url),
            "help - data policy"
        )
    }

    override fun onDataProtectionPolicyRequestClicked() {
        analytics.logLegacyEvent("customer service", "GDPR rights")
        view.openTab(
            Tab(R.string.about_settings_dataProtectionPolicyRequest_url),
            "help - data policy rights"
        )
    }

    override fun onTravelConditionsClicked() {
        analytics.logLegacyEvent("customer service", "travel conditions")
        view.openTab(
            Tab(R.string.about_settings_travelConditions_url),
            "help - travel conditions"
        )
    }
}
