package se.sj.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * A CoordinatorLayout that remembers the window insets it was last given, so they can be sent
 * through its children again with [reapplyInsets] when something the children pad for has changed
 * (e.g. how far a sheet at the bottom peeks out) while the insets themselves have not.
 */
class WindowInsetsCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.coordinatorlayout.R.attr.coordinatorLayoutStyle,
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var lastInsets: WindowInsets? = null

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        lastInsets = insets
        return super.dispatchApplyWindowInsets(insets)
    }

    /**
     * Dispatches the last insets again, at once; before any insets have arrived it asks for a new
     * dispatch instead.
     */
    fun reapplyInsets() {
        val insets = lastInsets
        if (insets != null) {
            super.dispatchApplyWindowInsets(WindowInsets(insets))
        } else {
            requestApplyInsets()
        }
    }
}
