/*
 * Presenter contract for the settings screen, bound to its view, declaring no members.
 */
package se.sj.android.features.login.settings

import com.melsanor.apputils.common.mvp.Presenter

interface MultiFactorSettingsPresenter : Presenter<MultiFactorSettingsView>
