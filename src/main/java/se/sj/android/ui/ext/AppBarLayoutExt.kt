/*
 * Extensions that grow an AppBarLayout, its top padding or its toolbar margin by the status-bar
 * inset. The inset is applied in one of three ways: an Insetter listener on a root view, a
 * layout-change listener on the bar itself, or a one-time read. A breadth-first child search backs
 * the toolbar property and the scrim tinting.
 */
package se.sj.android.ui.ext

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.melsanor.apputils.appcompat.ui.getThemeDrawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import kotlin.reflect.KClass
import kotlin.reflect.cast
import se.sj.android.ui.R

/**
 * Height is captured once, so each inset dispatch sets captured plus inset, e.g. 56 + 24 = 80, and
 * never accumulates.
 */
fun AppBarLayout.setFitsSystemWindowInsetListenerForStatusBar(rootView: View) {
    val initialHeight = this.layoutParams.height
    Insetter.builder()
        .setOnApplyInsetsListener(object : OnApplyInsetsListener {
            override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
                layoutParams = layoutParams.apply {
                    height = initialHeight + insets.systemWindowInsetTop
                }
            }
        }).applyToView(rootView)
}

fun AppBarLayout.setManualWindowInsetListenerForStatusBar() {
    fitsSystemWindows = true
    val initialHeight = layoutParams.height
    // -1 cannot equal a real inset, so the first layout pass always applies the height.
    var previousTopInsets: Int = -1
    // Only a positive pixel height counts as static; MATCH_PARENT and WRAP_CONTENT are negative
    // constants.
    val usingStaticHeight = initialHeight > 0
    addOnLayoutChangeListener { view: View?, _, _, _, _, _, _, _, _ ->
        val appBarLayout = this
        val currentHeight = if (usingStaticHeight) initialHeight else appBarLayout.measuredHeight
        // Yields 0 when the view has no root window insets, such as while detached.
        val topInsets = view?.rootWindowInsets?.systemWindowInsetTop ?: 0

        // Assigning layoutParams requests another layout, so skipping unchanged insets stops this
        // listener from re-triggering itself every pass.
        if (usingStaticHeight && previousTopInsets != topInsets) {
            previousTopInsets = topInsets
            appBarLayout.layoutParams = appBarLayout.layoutParams.apply {
                height = currentHeight + topInsets
            }
        }

        (appBarLayout.toolbar?.layoutParams as? CollapsingToolbarLayout.LayoutParams)?.let { params ->
            // Add margin on the top so that the toolbar doesn't get positioned under the status bar
            params.setMargins(params.leftMargin, topInsets, params.rightMargin, params.bottomMargin)
            // Add padding on the top to account for the status bar
            appBarLayout.setPadding(paddingLeft, topInsets, paddingRight, paddingBottom)
        }
    }
}

/**
 * Adds to the current height, so calling twice adds the inset twice; adds 0 while insets are
 * unavailable.
 */
fun AppBarLayout.addTopInsetToHeight() {
    val topInset = rootWindowInsets?.systemWindowInsetTop ?: 0

    layoutParams = layoutParams.apply {
        height += topInset
    }
}

/**
 * Takes the height from resources rather than dispatched insets, so it works before the view is
 * attached.
 */
fun AppBarLayout.addStatusBarHeightToPadding() {
    val topInset = context.getStatusBarHeight()

    setPadding(paddingLeft, topInset, paddingRight, paddingBottom)
}

/**
 * Reads the system status bar height, falling back to the legacy height if it can't be resolved.
 */
fun Context.getStatusBarHeight(): Int {
    val statusBarHeight = try {
        val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing; takeIf turns that into null so the
        // legacy fallback applies.
        statusBarHeightId.takeIf { it > 0 }?.let(resources::getDimensionPixelSize)
    } catch (e: Resources.NotFoundException) {
        null
    }
    return statusBarHeight
        ?: resources.getDimensionPixelSize(R.dimen.status_bar_legacy_height)
}

/**
 * Tints only the shallowest CollapsingToolbarLayout found; does nothing if there is none.
 */
fun AppBarLayout.tintCollapsingToolbar() {
    findChildOf<CollapsingToolbarLayout>(this)?.let { collapsingToolbar ->
        collapsingToolbar.statusBarScrim =
            collapsingToolbar.context.getThemeDrawable(R.attr.statusBarScrim)
    }
}

/**
 * Searched again on every access; returns the shallowest android.widget.Toolbar or null.
 */
val AppBarLayout.toolbar: Toolbar?
    get() = findChildOf(this)

private inline fun <reified T : Any> findChildOf(viewGroup: ViewGroup): T? =
    findChildOfRecursive(T::class, listOf(viewGroup))

/**
 * Only descendants of the given groups are tested, never the groups themselves; the shallowest
 * match wins, with ties going to child order.
 */
private fun <T : Any> findChildOfRecursive(viewClass: KClass<T>, viewGroups: List<ViewGroup>): T? {
    // Breadth-first search through the view hierarchy
    val levelViewGroups = viewGroups.toMutableList()
    while (levelViewGroups.isNotEmpty()) {
        // Taking from the front keeps the list a FIFO queue, which gives level order.
        val children = levelViewGroups.removeAt(0).run { children }
        // Search for the component among siblings
        children.find { viewClass.isInstance(it) }?.let {
            return viewClass.cast(it)
        }
        // Queue children for a later search
        levelViewGroups.addAll(children.filterIsInstance<ViewGroup>())
    }
    return null
}
