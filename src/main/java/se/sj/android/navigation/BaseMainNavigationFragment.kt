/*
 * Base for main navigation fragments that push theme-derived bar colors and a background to the
 * hosting activity on each resume. The light-status-bar flag, the color getters and the background
 * getter all read the fragment's view context, so they need a created view and throw without one.
 * Subclasses may override these values, and an activity that is not an IMainNavigationActivity is
 * skipped.
 */
package se.sj.android.navigation

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import com.melsanor.apputils.appcompat.ui.getThemeBoolean
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.getThemeDrawable
import se.sj.android.extensions.showDisposable
import se.sj.android.ui.BaseFragment
import se.sj.android.util.colorSurface

abstract class BaseMainNavigationFragment : BaseFragment(), MainNavigationFragment {
    override fun onResume() {
        super.onResume()
        // Runs after the bar colors are sent, and relies on the view existing, since the
        // background getter has no null check of its own.
        updateBarColors()
        updateBackground()
    }

    protected fun showDialog(dialog: Dialog?) {
        // A null dialog is ignored; otherwise the dialog is shown through showDisposable and the
        // result is handed to disposeOnStop.
        dialog?.showDisposable()?.disposeOnStop()
    }

    fun updateBackground() {
        (activity as? IMainNavigationActivity)?.setBackground(background)
    }

    /**
     * Defaults to the theme's window background; the !! throws if the theme does not resolve one.
     */
    protected open val background: Drawable
        get() = requireNotNull(view) { "The fragment has no view" }.context.getThemeDrawable(
            android.R.attr.windowBackground,
        )!!

    fun updateBarColors() {
        // Returns early because every getter read below throws when the view is null.
        if (view == null) return
        val bottomColor = bottomBarColor
        val statusColor = statusBarColor
        val isLight = wantsLightStatusBar()
        (activity as? IMainNavigationActivity)?.updateColors(bottomColor, statusColor, isLight)
    }

    open fun wantsLightStatusBar(): Boolean =
        requireNotNull(view) { "The fragment has no view" }.context.getThemeBoolean(
            android.R.attr.windowLightStatusBar,
        )

    protected open val statusBarColor: Int
        get() = requireNotNull(view) { "The fragment has no view" }.context.getThemeColor(
            android.R.attr.statusBarColor,
        )

    /**
     * Defaults to the surface color of the view's context.
     */
    protected open val bottomBarColor: Int
        get() = requireNotNull(view) { "The fragment has no view" }.context.colorSurface

    /**
     * Handle incoming intents. Does nothing by default.
     */
    override fun handleIntent(intent: Intent) {}

    /**
     * Navigate to the root view of this tab.
     */
    override fun navigateToRoot() {}
}
