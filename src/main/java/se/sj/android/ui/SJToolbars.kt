/*
 * Toolbar extensions. commonInit wires up-navigation and its spoken description.
 * initAsFullscreenDialog turns the navigation icon into a tinted close icon. handleUpWithAnalytics
 * logs before navigating back.
 */
@file:JvmName("SJToolbars")

package se.sj.android.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.appcompat.ui.popBackStackRecursive
import com.melsanor.apputils.common.ui.findActivityOrNull
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics

fun Toolbar.commonInit() {
    handleUp()
    setNavigationContentDescription(R.string.general_navigateUp_voice)
}

fun Toolbar.initAsFullscreenDialog() {
    setNavigationContentDescription(R.string.general_close_voice)
    // Tinted with the theme's colorControlNormal.
    navigationIcon = context.getAttrTintedDrawable(R.drawable.ic_clear_white_24dp, R.attr.colorControlNormal)
}

/**
 * Like [Toolbars.handleUp], except that it also logs the navigation using analytics.
 */
@Suppress("ReplaceGetOrSet")
fun Toolbar.handleUpWithAnalytics(
    analytics: SJAnalytics,
    viewName: String,
) {
    // Logging comes first, so it is recorded even when no activity is found. After that, the steps
    // are: pop the back stack, then onSupportNavigateUp, then finish.
    setNavigationOnClickListener {
        analytics.logBackNavigation(viewName)

        // With no activity, the click ends here. An activity that is not an AppCompatActivity
        // fails the cast.
        val activity = context.findActivityOrNull() as AppCompatActivity? ?: return@setNavigationOnClickListener
        val fragmentManager = activity.getSupportFragmentManager()
        if (fragmentManager.popBackStackRecursive()) return@setNavigationOnClickListener

        if (activity.onSupportNavigateUp()) return@setNavigationOnClickListener // Let Android handle navigating up
        activity.supportFinishAfterTransition() // Not much to do but close the screen
    }
}
