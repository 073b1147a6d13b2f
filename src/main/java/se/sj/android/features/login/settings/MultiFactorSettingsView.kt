/*
 * View contract for the settings screen, adding nothing to PresenterView.
 */
package se.sj.android.features.login.settings

import com.melsanor.apputils.common.mvp.PresenterView

interface MultiFactorSettingsView : PresenterView
