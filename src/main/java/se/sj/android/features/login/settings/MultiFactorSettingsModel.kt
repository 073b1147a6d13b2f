/*
 * Model contract for the settings screen, adding nothing to PresenterModel.
 */
package se.sj.android.features.login.settings

import com.melsanor.apputils.common.mvp.PresenterModel

interface MultiFactorSettingsModel : PresenterModel
