/*
 * Centers the right-hand column vertically on the icon through its top and bottom links, and keeps
 * its end 12dp inside the parent's end.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * end of right text aligns with end of parent
 */
internal class RightTextConstraint(
    private val iconRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(iconRef.top)
            bottom.linkTo(iconRef.bottom)
            end.linkTo(parent.end, 12.dp)
        }
    }
}
