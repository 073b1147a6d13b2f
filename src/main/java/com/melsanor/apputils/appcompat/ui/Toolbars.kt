package com.melsanor.apputils.appcompat.ui

import android.view.MenuItem
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.ui.findActivityOrNull

/**
 * Inflating appends to any menu already on the toolbar, so calling this twice shows duplicate
 * items.
 */
fun Toolbar.setupMenu(@MenuRes menuRes: Int, callback: (item: MenuItem) -> Boolean) {
    inflateMenu(menuRes)
    setOnMenuItemClickListener(callback)
}
/**
 * Routes toolbar item clicks through the fragment's options-item handling, so it keeps one code
 * path for clicks.
 */
fun Toolbar.setupMenu(@MenuRes menuRes: Int, fragment: Fragment) =
    setupMenu(menuRes, fragment::onOptionsItemSelected)

/**
 * Handles up navigation:
 *     - Pops the back stack recursively if there are any entries
 *     - Otherwise navigates up, or finishes the activity if that is not handled
 */
fun Toolbar.handleUp() {
    setNavigationOnClickListener {
        // Does nothing if the context does not resolve to an activity, and fails with a cast error
        // if that activity is not an AppCompatActivity.
        val activity = context.findActivityOrNull() as AppCompatActivity? ?: return@setNavigationOnClickListener
        if (activity.supportFragmentManager.popBackStackRecursive()) return@setNavigationOnClickListener
        // Finishing is the last resort, only reached when neither popping nor up navigation
        // handled the click.
        if (activity.onSupportNavigateUp()) return@setNavigationOnClickListener
        activity.supportFinishAfterTransition()
    }
}

fun Toolbar.handleUpAsBack() {
    setNavigationOnClickListener {
        // Does nothing when no activity can be found from the toolbar's context.
        context.findActivityOrNull()?.onBackPressed()
    }
}
