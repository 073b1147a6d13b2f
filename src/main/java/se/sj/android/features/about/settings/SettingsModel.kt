package se.sj.android.features.about.settings

import com.melsanor.apputils.common.mvp.PresenterModel

/**
 * Pure business logic that [SettingsPresenter] requires.
 */
interface SettingsModel : PresenterModel
