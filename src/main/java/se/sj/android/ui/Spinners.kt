/*
 * Shows a modal drop-down list anchored to a view. The typed overload wraps the items in a
 * BasicDropDownAdapter and delegates to the adapter overload, turning the clicked position back
 * into the matching item. The adapter overload builds a ListPopupWindow with a rounded,
 * elevation-tinted background, dismisses it on click and then reports the position.
 */
package se.sj.android.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import androidx.appcompat.view.ContextThemeWrapper
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.elevation.ElevationOverlayProvider
import se.sj.android.R

fun <T : SpinnerItem> View.showDropDown(items: List<T>, width: Int = this.getWidth(), elevation: Float = 8f, callback: (item: T) -> Unit) {
    val themedContext = ContextThemeWrapper(this.context, R.style.Theme_SJ2)
    val activity = this
    // Position indexes straight into items because the adapter is built from this same list.
    activity.showDropDown(BasicDropDownAdapter(themedContext, items), width, elevation) { position ->
        callback(items[position])
    }
}

fun View.showDropDown(adapter: ListAdapter, width: Int = getWidth(), elevation: Float = resources.dp2px(8f), callback: (position: Int) -> Unit) {
    val themedContext = ContextThemeWrapper(this.context, R.style.Theme_SJ2)
    val popupWindow = ListPopupWindow(themedContext)
    popupWindow.setAdapter(adapter)
    val background = GradientDrawable()
    background.cornerRadius = context.resources.dp2px(4f)
    // ElevationOverlayProvider returns the theme surface color, lightened by an overlay for this
    // elevation only when the theme enables elevation overlays, as dark themes usually do.
    background.setColor(ElevationOverlayProvider(themedContext).compositeOverlayWithThemeSurfaceColorIfNeeded(elevation))
    popupWindow.setBackgroundDrawable(background)
    popupWindow.setOnItemClickListener { _, _, position, _ ->
        popupWindow.dismiss()
        callback(position)
    }
    popupWindow.setModal(true)
    popupWindow.anchorView = this@showDropDown
    // Width defaults to the anchor view's current width.
    popupWindow.setContentWidth(width)
    popupWindow.show()
}
