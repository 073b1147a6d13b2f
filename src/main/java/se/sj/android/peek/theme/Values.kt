/*
 * Spacing constants in dp, from 8dp small to 24dp large.
 */
package se.sj.android.peek.theme

import androidx.compose.ui.unit.dp

val smallPadding = 8.dp
val regularPadding = 16.dp
val activityHorizontalContentPadding = 16.dp
val largePadding = 24.dp
