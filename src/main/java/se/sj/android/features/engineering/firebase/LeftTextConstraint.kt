/*
 * Centers the left text vertically on the icon by linking its top and bottom to the icon's edges,
 * and starts it 12dp past the icon's end.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * start of left text aligns with end of icon
 */
internal class LeftTextConstraint(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(iconRef.top)
            bottom.linkTo(iconRef.bottom)
            start.linkTo(iconRef.end, 12.dp)
        }
    }
}
