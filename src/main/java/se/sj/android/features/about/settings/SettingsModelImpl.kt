package se.sj.android.features.about.settings

import javax.inject.Inject

/**
 * Default implementation of [SettingsModel].
 */
internal class SettingsModelImpl @Inject constructor() : SettingsModel
