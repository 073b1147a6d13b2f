/*
 * View contract: the fragment implements showVersion to render a Version.
 */
package se.sj.android.features.about.version

import com.melsanor.apputils.common.mvp.PresenterView

interface VersionView : PresenterView {
    fun showVersion(version: Version)
}
