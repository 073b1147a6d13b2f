/*
 * Pads a view's bottom by the system window inset, on top of the padding it had originally.
 */
package se.sj.android.features.help.overview

import android.view.View

import androidx.core.view.WindowInsetsCompat

import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

class OverviewFragmentSetupRecyclerViewInlinedDoOnApplyWindowInsetsClosure : OnApplyInsetsListener {
    override fun onApplyInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialState: ViewState
    ) {
        // Starting from the padding recorded when the listener was set stops repeated inset passes
        // from adding up. For example, a 48px inset with 16px of original padding gives 64px each
        // time.
        val systemWindowInsetBottom = insets.systemWindowInsetBottom.plus(initialState.paddings.bottom)
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemWindowInsetBottom)
    }
}
