/*
 * Empty model that Dagger builds through its no-argument injectable constructor.
 */
package se.sj.android.features.login.settings

import javax.inject.Inject

class MultiFactorSettingsModelImpl @Inject constructor() : MultiFactorSettingsModel
