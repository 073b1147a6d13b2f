package se.sj.android.ui.compose.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing steps below [smallPadding]; xSmall is half of it.
 */
object SJSpacing {
    val xSmall = 4.dp
}
