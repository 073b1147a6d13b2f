/*
 * A TextInputLayout that can show an error outline without its own error text, tunes the error
 * view's spacing, and copies its hint into the content description. The error view is found as the
 * second child when there are exactly two.
 */
package se.sj.android.ui.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melsanor.apputils.common.ui.dp2pxOffset
import com.melsanor.apputils.common.ui.paddingTopCompat
import com.google.android.material.textfield.TextInputLayout

class SJTextInputLayout @JvmOverloads constructor(context: Context,
                                                  attributeSet: AttributeSet? = null,
                                                  attributeInt: Int = 0
) : TextInputLayout(context, attributeSet, attributeInt) {

    var hasError = false
        set(value) {
            // Any non-null error turns on the error state. The text view is then hidden, so only
            // the outline shows.
            field = value
            if (field) {
                error = "error"
                errorView?.visibility = View.GONE
            } else {
                error = null
            }
        }

    private val errorView: View?
        get() = if (childCount == 2) getChildAt(1) else null

    /**
     * Each time an error is set, 8dp of top padding is applied to the error view if one is
     * present.
     */
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)

        errorView?.let {
            val resources = context.resources
            it.paddingTopCompat = resources.dp2pxOffset(8F)
        }
    }

    override fun setHint(hint: CharSequence?) {
        // The hint also becomes the spoken description and is made a polite live region, so
        // changes are announced.
        contentDescription = hint
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        super.setHint(hint)
    }
}
