package se.sj.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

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
     * Gives each child's behavior the insets as they came, though the behaviors consume them and
     * the children need not fit system windows (e.g. the status bar's height both to the remarks bar
     * and to the tabs below it); a child with no behavior gets them as usual.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, this)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            (child.layoutParams as LayoutParams).behavior?.onApplyWindowInsets(this, child, compatInsets)
                ?: child.dispatchApplyWindowInsets(insets)
        }
        return WindowInsetsCompat.CONSUMED.toWindowInsets()!!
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
