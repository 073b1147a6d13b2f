/*
 * Presenter contract typed to VersionView, adding nothing to the base interface.
 */
package se.sj.android.features.about.version

import com.melsanor.apputils.common.mvp.Presenter

interface VersionPresenter : Presenter<VersionView>
