/*
 * Insets listener that adds the system window's bottom inset to a view's bottom padding.
 */
package se.sj.android.traffic

import android.view.View

import androidx.core.view.WindowInsetsCompat

import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

class StationTrafficDetailsFragmentOnViewCreatedInlinedDoOnApplyWindowInsetsClosure : OnApplyInsetsListener {
    override fun onApplyInsets(
        view: View,
        insets: WindowInsetsCompat,
        initialState: ViewState,
    ) {
        // Starting from the initial padding rather than the current one keeps repeated inset
        // passes from stacking, so 16 plus 48 stays 64.
        val bottom = initialState.paddings.bottom + insets.systemWindowInsetBottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }
}
