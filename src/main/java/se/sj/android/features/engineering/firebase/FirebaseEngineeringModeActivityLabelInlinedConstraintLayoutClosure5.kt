/*
 * Composable body that lays out one label row inside a ConstraintLayout scope: an optional
 * circular icon, an optional title text beside it, and a right-aligned column of caller content.
 * Each run clears the scope, rebuilds three references and their constraints, and compares the
 * scope's helper hash before and after, so onHelpersChanged runs as a side effect only when the
 * helpers changed.
 */
package se.sj.android.features.engineering.firebase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

class FirebaseEngineeringModeActivityLabelInlinedConstraintLayoutClosure5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val icon: ImageVector?,
    private val leftText: String?,
    private val rightText: @Composable ColumnScope.() -> Unit,
    private val dirty: Int,
    private val inset: Boolean,
    private val large: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        contentTracker.value = Unit

        // Captured before the reset so the previous run's value can be compared with the one
        // produced by the constraints built below.
        val helpersHashCode = scope.helpersHashCode
        // Clears earlier references and helpers so this run's constraints do not pile onto the
        // previous run's.
        scope.reset()
        with(scope) {
            val (iconRef, firstTextRef, secondTextRef) = createRefs()

            // When icon is null nothing is placed for iconRef, but both texts still link to it.
            if (icon != null) {
                // Drawn as a 36dp light gray circle with a white tint; remember(inset) keeps one
                // constraint object until inset changes.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(iconRef, remember(inset) { IconStartConstraint(inset) })
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(Color.LightGray)
                        .padding(FirebaseEngineeringModeActivity.DEFAULT_PADDING_DP),
                    tint = Color.White,
                )
            }

            if (leftText != null) {
                // remember(iconRef) reuses the constraint object while the icon reference stays
                // the same.
                Text(
                    text = leftText,
                    style = when (large) {
                        true -> MaterialTheme.typography.titleMedium
                        else -> MaterialTheme.typography.titleSmall
                    },
                    modifier = Modifier.constrainAs(firstTextRef, remember(iconRef) { LeftTextConstraint(iconRef) })
                )
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
                content = rightText,
                modifier = Modifier.constrainAs(secondTextRef, remember(iconRef) { RightTextConstraint(iconRef) }),
            )
        }

        // Only a changed hash schedules onHelpersChanged, which SideEffect runs after this
        // composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
