/*
 * A ConstraintLayout that consumes the system window insets before running its normal inset
 * handling, so that handling receives insets with the system window part removed.
 */
package se.sj.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

class SystemWindowInsetsConsumingConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        // Null insets stay null through the safe call.
        return super.onApplyWindowInsets(insets?.consumeSystemWindowInsets())
    }
}
