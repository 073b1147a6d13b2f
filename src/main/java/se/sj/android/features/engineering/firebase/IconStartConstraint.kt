/*
 * Pins the icon's top to the parent's top with a start margin of 16dp, or 62dp (16 + 46) when
 * inset is true.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * start of icon aligns with start of parent
 */
internal class IconStartConstraint(
    private val inset: Boolean,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            val inset = if (inset) 46.dp else 0.dp
            start.linkTo(parent.start, 16.dp + inset)
        }
    }
}
