/*
 * View helpers for accessibility and window insets. One marks a view to be announced with a button
 * role description; the other pads chosen edges by system-window insets through Insetter.
 */
package se.sj.android.ui.ext

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import se.sj.android.ui.R

/**
 * Installs a new delegate in place of any existing one; super keeps the default node info before
 * the role is added.
 */
fun View.setAccessibilityRoleAsButton() {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                v: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(v, info)
                info.roleDescription = v.context.getString(R.string.general_button_label)
            }
        }
    )
}

/**
 * With neither edge requested, no listener is installed and padding stays untouched.
 */
fun View.setWindowInsetsPadding(top: Boolean = false, bottom: Boolean = false) {
    if (!top && !bottom) {
        return
    }

    Insetter.builder()
        .setOnApplyInsetsListener(object : OnApplyInsetsListener {
            override fun onApplyInsets(
                view: View,
                insets: WindowInsetsCompat,
                initialState: ViewState
            ) {
                // Padding is built from the padding recorded by Insetter plus the inset, e.g. 16 +
                // 24 = 40, so repeated dispatches never stack; sides that were not requested keep
                // their current padding.
                if (top && bottom) {
                    val topInset = initialState.paddings.top + insets.systemWindowInsetTop
                    val bottomInset = initialState.paddings.bottom + insets.systemWindowInsetBottom
                    view.setPadding(view.paddingLeft, topInset, view.paddingRight, bottomInset)
                } else if (top) {
                    val topInset = initialState.paddings.top + insets.systemWindowInsetTop
                    view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
                } else if (bottom) {
                    val bottomInset = initialState.paddings.bottom + insets.systemWindowInsetBottom
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
                }
            }
        }).applyToView(this)
}
