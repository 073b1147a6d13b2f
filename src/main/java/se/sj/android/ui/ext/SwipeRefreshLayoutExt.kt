/*
 * Colours the refresh spinner with the theme primary and gives its circle the surface colour, with
 * the 8dp elevation overlay blended in when the theme needs it.
 */
package se.sj.android.ui.ext

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.elevation.ElevationOverlayProvider
import se.sj.android.util.colorPrimary

fun SwipeRefreshLayout.updateAppearance() {
    setColorSchemeColors(context.colorPrimary)
    setProgressBackgroundColorSchemeColor(
        ElevationOverlayProvider(context).compositeOverlayWithThemeSurfaceColorIfNeeded(
            context.resources.dp2px(8f).toFloat()
        )
    )
}
